/*
 * Immutable value holding width, height, rotation and scale, compared and hashed by all four
 * fields; DEFAULT is all zeros with scale 1.0.
 */
package unnamed;

public final class FrameSpec implements Payload {

	public static final FrameSpec DEFAULT = new FrameSpec(0, 0, 0, 1.0f);
	
	public final int width;
	public final int height;
	public final int rotation;
	public final float scale;
	
	public FrameSpec(int width, int height, int rotation, float scale) {
		this.width = width;
		this.height = height;
		this.rotation = rotation;
		this.scale = scale;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (object instanceof FrameSpec) {
			FrameSpec other = (FrameSpec) object;
			return width == other.width
					&& height == other.height
					&& rotation == other.rotation
					&& scale == other.scale;
		}

		return false;
	}
	
	@Override
	public final int hashCode() {
		// The hash starts at 217 plus width and folds in each later field with a multiplier of 31;
		// for DEFAULT it runs 217, 6727, 208537, then 31 * 208537 + 1065353216 (the raw bits of
		// 1.0f) = 1071817863.
		int result = 217 + width;
		result = 31 * result + height;
		result = 31 * result + rotation;
		result = 31 * result + Float.floatToRawIntBits(scale);
		return result;
	}
}
