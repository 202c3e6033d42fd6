package unnamed;

/**
 * Reads JSON text one character at a time for JsonArray and JsonObject.
 */
public final class JsonTokener {
   private String source;
   private int index;

   public JsonTokener(String source) {
      this.source = source;
      this.index = 0;
   }

   /**
    * Steps back one character, so the character last read is read again.
    */
   public final void next() {
      // Never goes below 0, so stepping back at the start does nothing.
      if(this.index > 0) {
         --this.index;
      }
   }

   /**
    * A NUL character in the text reads the same as the end and stops parsing there.
    */
   private char read() {
      // 0 stands for the end of the text.
      return this.index < this.source.length()?this.source.charAt(this.index++):0;
   }

   /**
    * Skips white space and returns the next character, or 0 at the end of the text.
    */
   public final char nextClean() {
      char c;
      do {
         c = this.read();
      } while(c != 0 && c <= 32);

      return c;
   }

   /**
    * A quoted string with its escapes resolved, a JsonObject for '{', a JsonArray for '[', or else
    * the text of the bare token (a number, true, false or null) as a String.
    */
   public final Object nextValue() throws JsonException {
      char c = this.nextClean();
      switch(c) {
      case '\"':
      case '\'':
         return this.nextString(c);
      case '[':
         // Steps back so the JsonArray constructor reads the '[' itself. The same holds for '{'
         // below.
         this.next();
         return new JsonArray(this);
      case '{':
         this.next();
         return new JsonObject(this);
      default:
         StringBuffer buffer = new StringBuffer();
         // A bare token stops at a control character, at the end (0 is below 32) or at a
         // delimiter. For example, "12," yields "12" and leaves ',' unread.
         while(c >= 32 && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
            buffer.append(c);
            c = this.read();
         }

         // At the end, read did not advance index, so stepping back would reread the token's last
         // character.
         if(c != 0) {
            this.next();
         }

         String token = buffer.toString().trim();
         if(token.length() == 0) {
            throw this.syntaxError("Missing value");
         } else {
            return token;
         }
      }
   }

   private String nextString(char quote) throws JsonException {
      StringBuffer buffer = new StringBuffer();

      while(true) {
         char c = this.read();
         if(c == 0 || c == 10 || c == 13) {
            throw this.syntaxError("Unterminated string");
         }

         if(c == quote) {
            return buffer.toString();
         }

         if(c == '\\') {
            c = this.read();
            switch(c) {
            case 'b':
               buffer.append('\b');
               break;
            case 'f':
               buffer.append('\f');
               break;
            case 'n':
               buffer.append('\n');
               break;
            case 'r':
               buffer.append('\r');
               break;
            case 't':
               buffer.append('\t');
               break;
            case 'u':
               // Four more characters must remain. For example, "00e9" after the 'u' becomes one
               // char from hex 00e9.
               if(this.index + 4 > this.source.length()) {
                  throw this.syntaxError("Unterminated string");
               }

               try {
                  buffer.append((char)Integer.parseInt(this.source.substring(this.index, this.index + 4), 16));
               } catch (NumberFormatException e) {
                  throw this.syntaxError("Illegal escape.");
               }

               this.index += 4;
               break;
            case '\"':
            case '\'':
            case '/':
            case '\\':
               buffer.append(c);
               break;
            default:
               throw this.syntaxError("Illegal escape.");
            }
         } else {
            buffer.append(c);
         }
      }
   }

   public final JsonException syntaxError(String message) {
      // index is usually one past the character that failed, since that character was already
      // read.
      return new JsonException(message + " at character " + this.index);
   }
}
