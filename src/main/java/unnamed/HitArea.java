package unnamed;

// Class to define touch/click hit regions
public final class HitArea {
	/**
	 * All four edges are inclusive in the hit tests, and an unset area matches only (0, 0).
	 */
	public int left = 0; // Left edge of the hit region
	public int top = 0; // Top edge of the hit region
	public int right = 0; // Right edge of the hit region
	public int bottom = 0; // Bottom edge of the hit region
}
