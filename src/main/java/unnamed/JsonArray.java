/*
 * Holds JSON array values in a Vector, parses them from a tokener or a string, and writes them
 * back as compact JSON text.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {
   private Vector elements = new Vector();

   public JsonArray() {
   }

   public JsonArray(JsonTokener tokener) throws JsonException {
      this();
      if(tokener.nextClean() != '[') {
         throw tokener.syntaxError("A JSONArray text must start with \'[\'");
      } else {
         // An immediate ']' leaves the array empty, so "[]" has length 0.
         if(tokener.nextClean() != ']') {
            tokener.next();

            while(true) {
               // A comma where a value is expected stores null, so "[,1]" holds null and then 1.
               if(tokener.nextClean() == ',') {
                  tokener.next();
                  this.elements.addElement(null);
               } else {
                  tokener.next();
                  this.elements.addElement(tokener.nextValue());
               }

               switch(tokener.nextClean()) {
               case ',':
               case ';':
                  // A separator right before ']' ends the array, so a trailing comma or semicolon
                  // is accepted.
                  if(tokener.nextClean() == ']') {
                     return;
                  }

                  tokener.next();
                  break;
               case ']':
                  return;
               default:
                  throw tokener.syntaxError("Expected a \',\' or \']\'");
               }
            }
         }
      }
   }

   public JsonArray(String source) throws JsonException {
      this(new JsonTokener(source));
   }

   public final Object get(int i) throws JsonException {
      Object o = i >= 0 && i < this.elements.size()?this.elements.elementAt(i):null;
      // A null stored for an empty slot fails the same way as an index out of range.
      if(o == null) {
         throw new JsonException("JSONArray[" + i + "] not found.");
      } else {
         return o;
      }
   }

   private String join(String separator) throws JsonException {
      int size = this.elements.size();
      StringBuffer buffer = new StringBuffer();

      for(int i = 0; i < size; ++i) {
         if(i > 0) {
            buffer.append(separator);
         }

         buffer.append(JsonObject.valueToString(this.elements.elementAt(i)));
      }

      return buffer.toString();
   }

   public final int length() {
      return this.elements.size();
   }

   public final String toString() {
      try {
         // If any element can't be turned into text, this returns null instead of throwing.
         return '[' + this.join(",") + ']';
      } catch (Exception e) {
         return null;
      }
   }
}
