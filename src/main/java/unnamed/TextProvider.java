/*
 * Contract for objects that expose their current text through getText.
 */
package unnamed;

public interface TextProvider {
  abstract String getText();
}
