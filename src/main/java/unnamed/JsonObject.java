/*
 * Parses a JSON object through JsonTokener into a Hashtable and writes it back as JSON text. The
 * constructor reads '{' and then repeats key, ':', value and separator until '}'. It accepts ';'
 * like ',' and allows a separator just before '}'. Keys are nextValue's result as text, so bare
 * words also serve as keys. get returns a value's text, so nested containers come back as JSON
 * strings that callers parse again.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Name/value pairs. Values are Strings, nested JsonObjects or JsonArrays; get gives every one of
 * them back as text, a nested one as its JSON text.
 */
public final class JsonObject {
   /**
    * Hashtable order is unspecified, so toString may list pairs in another order than the input. A
    * repeated key replaces the earlier value.
    */
   private Hashtable values = new Hashtable();

   public JsonObject(JsonTokener tokener) throws JsonException {
      if(tokener.nextClean() != '{') {
         throw tokener.syntaxError("A JSONObject text must begin with \'{\'");
      } else {
         while(true) {
            switch(tokener.nextClean()) {
            // 0 is the tokener's mark for the end of the text.
            case 0:
               throw tokener.syntaxError("A JSONObject text must end with \'}\'");
            case '}':
               return;
            default:
               // Steps back so nextValue reads again the key's first character, which nextClean
               // consumed.
               tokener.next();
               String key = tokener.nextValue().toString();
               if(tokener.nextClean() != ':') {
                  throw tokener.syntaxError("Expected a \':\' after a key");
               }

               this.values.put(key, tokener.nextValue());
               switch(tokener.nextClean()) {
               case ',':
               case ';':
                  // A separator directly followed by '}' ends the object. Otherwise stepping back
                  // lets the loop's nextClean see the next key's first character.
                  if(tokener.nextClean() == '}') {
                     return;
                  }

                  tokener.next();
                  break;
               case '}':
                  return;
               default:
                  throw tokener.syntaxError("Expected a \',\' or \'}\'");
               }
            }
         }
      }
   }

   public JsonObject(String source) throws JsonException {
      this(new JsonTokener(source));
   }

   /**
    * Throws for a missing key.
    */
   public final String get(String key) throws JsonException {
      Object o = this.values.get(key);
      if(o == null) {
         throw new JsonException("JSONObject[" + quote(key) + "] not found.");
      } else {
         // A String comes back as stored; a JsonObject or JsonArray comes back through its
         // toString.
         return o.toString();
      }
   }

   public final String toString() {
      StringBuffer buffer = new StringBuffer("{");
      Enumeration keys = this.values.keys();

      while(keys.hasMoreElements()) {
         Object key = keys.nextElement();
         // A length above 1 means a pair already follows '{', so a comma separates them.
         if(buffer.length() > 1) {
            buffer.append(',');
         }

         buffer.append(quote(key.toString())).append(':').append(valueToString(this.values.get(key)));
      }

      return buffer.append('}').toString();
   }

   /**
    * null as null, a nested object or array as its JSON text, anything else as a quoted string.
    */
   public static String valueToString(Object value) {
      if(value == null) {
         return "null";
      } else if(!(value instanceof JsonObject) && !(value instanceof JsonArray)) {
         return quote(value.toString());
      } else {
         return value.toString();
      }
   }

   private static String quote(String text) {
      StringBuffer buffer = new StringBuffer("\"");

      for(int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         switch(c) {
         case '\t':
            buffer.append("\\t");
            break;
         case '\n':
            buffer.append("\\n");
            break;
         case '\r':
            buffer.append("\\r");
            break;
         case '\"':
         case '\\':
            buffer.append('\\').append(c);
            break;
         default:
            if(c < 32) {
               String hex = Integer.toHexString(c);
               buffer.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else {
               buffer.append(c);
            }
         }
      }

      return buffer.append('\"').toString();
   }
}
