package unnamed;

/**
 * Places the pose tracker's crop: a box of the given height in grid cells and three times that
 * width, centred on the union of the recent detections and moved to lie inside the 96x32 grid.
 */
public final class CropMath {
    private CropMath() {
    }

    /** Null when the union does not fit in a crop of that height. */
    public static float[] fitCrop(int[] union, int height) {
        int width = height * 3;
        if (union[2] - union[0] > width || union[3] - union[1] > height) {
            return null;
        }
        float left = (union[0] + union[2] - width) * 0.5f;
        float top = (union[1] + union[3] - height) * 0.5f;
        left = Math.max(0.0f, Math.min(left, 96.0f - width));
        top = Math.max(0.0f, Math.min(top, 32.0f - height));
        return new float[]{left, top, left + width, top + height};
    }
}
