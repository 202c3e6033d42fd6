/*
 * Mutable pair of a horizontal offset and a width that locates one strip of an image.
 */
package unnamed;

public final class GlyphRegion {
    public int sourceX, width;

    public GlyphRegion() {
        sourceX = 0;
        width = 0;
    }

    public GlyphRegion(int x, int width) {
        this.sourceX = x;
        this.width = width;
    }
}
