/*
 * The image is converted while it is still open and closed whether or not conversion throws, and
 * onFrame runs only afterwards, so the callback receives a Bitmap and never holds one of the
 * reader's images.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;

import java.nio.ByteBuffer;

/**
 * Turns the wide camera's newest image into a Bitmap and hands it to the camera's onFrame. Older
 * images are dropped. RGBA_8888 rows are copied as they are; YUV_420_888 is converted to RGB.
 */
public final class WideFrameListener implements ImageReader.OnImageAvailableListener {
    public final WideCamera camera;

    public WideFrameListener(WideCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image;
        try {
            // The reader throws IllegalStateException when it is closed or all its images are
            // already acquired; the frame is then skipped.
            image = reader.acquireLatestImage();
        } catch (IllegalStateException e) {
            return;
        }
        // Null means no new image has arrived since the last acquire.
        if (image == null) {
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = image.getFormat() == ImageFormat.YUV_420_888 ? fromYuv(image) : fromRgba(image);
        } finally {
            image.close();
        }
        camera.onFrame.invoke(bitmap);
    }

    private static Bitmap fromRgba(Image image) {
        Image.Plane plane = image.getPlanes()[0];
        int width = image.getWidth();
        int pixelStride = plane.getPixelStride();
        // A row may be padded past width pixels; the padded bitmap is cropped back to width.
        int paddedWidth = plane.getRowStride() / pixelStride;
        // Example: width 1000, row stride 4096 and pixel stride 4 give paddedWidth 1024, so the
        // buffer fills a 1024-wide bitmap as is, and the crop then keeps the left 1000 columns.
        Bitmap padded = Bitmap.createBitmap(paddedWidth, image.getHeight(), Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(plane.getBuffer());
        return paddedWidth == width ? padded : Bitmap.createBitmap(padded, 0, 0, width, image.getHeight());
    }

    private static Bitmap fromYuv(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int luma = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride()) & 0xff;
                // Chroma is subsampled 2x2.
                int cb = (u.get(row / 2 * planes[1].getRowStride() + col / 2 * planes[1].getPixelStride()) & 0xff) - 128;
                // Example: for row 3, col 5 with chroma row stride 320 and pixel stride 2, the
                // index is 1 * 320 + 2 * 2 = 324.
                int cr = (v.get(row / 2 * planes[2].getRowStride() + col / 2 * planes[2].getPixelStride()) & 0xff) - 128;
                // Example: luma 128 and cr 50 give r = 128 + 70.1, which rounds to 198.
                int r = clamp(luma + 1.402f * cr);
                int g = clamp(luma - 0.344f * cb - 0.714f * cr);
                int b = clamp(luma + 1.772f * cb);
                // Alpha is always opaque, and the channels are packed as ARGB to match the
                // ARGB_8888 int pixels.
                pixels[row * width + col] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Rounds before clamping: 300.4 gives 255, and -3.6 rounds to -4, which gives 0.
     */
    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
