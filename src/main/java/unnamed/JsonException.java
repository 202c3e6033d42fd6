package unnamed;

/**
 * Thrown for malformed JSON text and for a missing key or element.
 */
public final class JsonException extends Exception {
   /**
    * The tokener's messages end with the character index where reading stopped.
    */
   public JsonException(String message) {
      super(message);
   }
}
