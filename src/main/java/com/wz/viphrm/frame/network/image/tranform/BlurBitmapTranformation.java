/*
 * Glide bitmap transformation that blurs an image with a stack blur and returns a blurred copy.
 * transform passes straight to blurCrop, which checks for null and settles the radius, and then to
 * blur, which does all the work. blur makes two sliding-window passes: first along each row into
 * separate red, green and blue arrays, then down each column, writing the result back into the
 * pixel array. Each pass weights pixels in a triangle around the centre. A running sum per channel
 * is updated in constant time per pixel, so the cost does not grow with the radius.
 */
package com.wz.viphrm.frame.network.image.tranform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurBitmapTranformation extends BitmapTransformation
{
    /**
     * Blur radius in pixels; the window covers radius pixels on each side of the centre. blurCrop
     * overwrites a non-positive value with 25, so the field itself changes on first use.
     */
    private int radius;

    public BlurBitmapTranformation(int radius)
    {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap,
                               int outWidth, int outHeight)
    {
        // The requested outWidth and outHeight play no part; the output keeps the input's
        // dimensions.
        return blurCrop(pool, bitmap);
    }

    private Bitmap blurCrop(BitmapPool pool, Bitmap bitmap)
    {
        if (bitmap == null) return null;
        // A radius of zero or below falls back to 25 and is written back into the field, so later
        // calls on this instance also use 25.
        if (radius <= 0) radius = 25;
        return blur(bitmap, radius, pool);
    }

    private Bitmap blur(Bitmap bitmap, int radius, BitmapPool pool)
    {
        // Works on a mutable copy in the source config, so the input bitmap's pixels are not
        // modified; that copy is what gets returned.
        Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int length = width * height;
        int[] pixels = new int[length];
        newBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int wm = width - 1;
        int hm = height - 1;
        // Window width in pixels; for radius 2 it is 5.
        int div = radius + radius + 1;
        int red[] = new int[length];
        int green[] = new int[length];
        int blue[] = new int[length];

        // cached indices of the pixel entering the window
        int vmin[] = new int[Math.max(width, height)];
        // lookup table for dividing the weighted sums
        int divsum = (div + 1) >> 1;
        // divsum becomes (radius+1)^2, the total of the triangular weights; for radius 2 that is
        // 3*3 = 9 = 1+2+3+2+1.
        divsum *= divsum;
        int temp = 256 * divsum;
        // A weighted channel sum never exceeds 255*divsum, so 256*divsum entries cover every
        // index, and dv[s] gives s/divsum without a division per pixel.
        int dv[] = new int[temp];
        for (int i = 0; i < temp; i++) dv[i] = (i / divsum);

        int minColor;

        int currentX;
        int currentY;
        int currentPixelPosition;
        int yInColor = 0;
        int yWidth = 0;
        int stackLength = radius + radius + 1;
        // Ring buffer holding the RGB of the pixels currently in the window; stackpointer marks
        // the centre slot.
        int[][] stack = new int[stackLength][3];
        int stackpointer;
        int[] stackitem;
        int stackIndex;

        int red_sum;
        int green_sum;
        int blue_sum;

        int red_in_sum;
        int green_in_sum;
        int blue_in_sum;

        int red_out_sum;
        int green_out_sum;
        int blue_out_sum;

        int red_pixel;
        int blue_pixel;
        int green_pixel;

        int red_sections;

        int currentPixel;
        int radiusPlusOne = radius + 1;

        // First pass blurs each row horizontally into the red, green and blue arrays and drops
        // alpha. yInColor walks the output index and yWidth holds the start of the current row.
        for (currentY = 0; currentY < height; currentY++)
        {
            red_sum = green_sum = blue_sum = 0;

            red_in_sum = green_in_sum = blue_in_sum = 0;
            red_out_sum = green_out_sum = blue_out_sum = 0;

            // Seeds the window for column 0. Offsets outside the row clamp to column 0 or wm, so
            // edge pixels repeat. Weights fall from radius+1 at the centre to 1 at the ends.
            // Example with radius 1 and row reds 10,20: columns 0,0,1 weigh 1,2,1, giving 50, and
            // dv[50] with divsum 4 yields 12.
            for (currentX = -radius; currentX <= radius; currentX++)
            {
                currentPixelPosition = yInColor + Math.min(wm, Math.max(currentX, 0));

                currentPixel = pixels[currentPixelPosition];
                stackIndex = currentX + radius;
                stackitem = stack[stackIndex];
                stackitem[0] = red_pixel = (currentPixel & 0xff0000) >> 16;
                stackitem[1] = green_pixel = (currentPixel & 0x00ff00) >> 8;
                stackitem[2] = blue_pixel = (currentPixel & 0x0000ff);

                red_sections = radiusPlusOne - Math.abs(currentX);

                red_sum += red_pixel * red_sections;
                green_sum += green_pixel * red_sections;
                blue_sum += blue_pixel * red_sections;

                // The out sums hold the centre and left half, and the in sums hold the right half;
                // sliding right lowers the weights of the first group and raises those of the
                // second.
                if (currentX > 0)
                {
                    red_in_sum += red_pixel;
                    green_in_sum += green_pixel;
                    blue_in_sum += blue_pixel;
                }
                else
                {
                    red_out_sum += red_pixel;
                    green_out_sum += green_pixel;
                    blue_out_sum += blue_pixel;
                }
            }

            stackpointer = radius;
            for (currentX = 0; currentX < width; currentX++)
            {
                red[yInColor] = dv[red_sum];
                green[yInColor] = dv[green_sum];
                blue[yInColor] = dv[blue_sum];

                // Sliding one step lowers each left-part weight by one. The oldest slot then
                // leaves the window and is reused for the entering pixel.
                red_sum -= red_out_sum;
                green_sum -= green_out_sum;
                blue_sum -= blue_out_sum;

                stackIndex = stackpointer - radius + stackLength;
                stackitem = stack[stackIndex % stackLength];

                red_out_sum -= stackitem[0];
                green_out_sum -= stackitem[1];
                blue_out_sum -= stackitem[2];

                // The entering column depends only on x, so it is computed on the first row and
                // reused for all later rows; it clamps to wm at the right edge.
                if (currentY == 0) vmin[currentX] = Math.min(currentX + radius + 1, wm);

                currentPixel = pixels[yWidth + vmin[currentX]];

                stackitem[0] = red_pixel = (currentPixel & 0xff0000) >> 16;
                stackitem[1] = green_pixel = (currentPixel & 0x00ff00) >> 8;
                stackitem[2] = blue_pixel = currentPixel & 0x0000ff;

                red_in_sum += red_pixel;
                green_in_sum += green_pixel;
                blue_in_sum += blue_pixel;

                // Adding the in sum raises each right-half weight by one, and the new pixel enters
                // with weight 1.
                red_sum += red_in_sum;
                green_sum += green_in_sum;
                blue_sum += blue_in_sum;

                // After the pointer advances, the pixel now at the centre moves from the in part
                // to the out part.
                stackpointer = (stackpointer + 1) % stackLength;
                stackIndex = stackpointer % stackLength;
                stackitem = stack[stackIndex];

                red_out_sum += stackitem[0];
                green_out_sum += stackitem[1];
                blue_out_sum += stackitem[2];

                red_in_sum -= stackitem[0];
                green_in_sum -= stackitem[1];
                blue_in_sum -= stackitem[2];

                ++yInColor;
            }
            yWidth += width;
        }

        // Second pass runs the same sliding window down each column over the horizontal results
        // and writes the final colours into pixels.
        for (currentX = 0; currentX < width; currentX++)
        {
            red_sum = green_sum = blue_sum = 0;

            red_in_sum = green_in_sum = blue_in_sum = 0;
            red_out_sum = green_out_sum = blue_out_sum = 0;

            minColor = -radius * width;

            for (currentY = -radius; currentY <= radius; currentY++)
            {
                // Math.max clamps negative offsets to row 0. minColor stops advancing once
                // currentY reaches hm, so offsets past the bottom reuse the last row.
                currentPixelPosition = Math.max(0, minColor) + currentX;

                stackIndex = currentY + radius;
                stackitem = stack[stackIndex];

                stackitem[0] = red_pixel = red[currentPixelPosition];
                stackitem[1] = green_pixel = green[currentPixelPosition];
                stackitem[2] = blue_pixel = blue[currentPixelPosition];

                red_sections = radiusPlusOne - Math.abs(currentY);

                red_sum += red[currentPixelPosition] * red_sections;
                green_sum += green[currentPixelPosition] * red_sections;
                blue_sum += blue[currentPixelPosition] * red_sections;

                if (currentY > 0)
                {
                    red_in_sum += red_pixel;
                    green_in_sum += green_pixel;
                    blue_in_sum += blue_pixel;
                }
                else
                {
                    red_out_sum += red_pixel;
                    green_out_sum += green_pixel;
                    blue_out_sum += blue_pixel;
                }

                if (currentY < hm)
                {
                    minColor += width;
                }
            }

            currentPixelPosition = currentX;
            stackpointer = radius;

            for (yInColor = 0; yInColor < height; yInColor++)
            {
                // Keeps the original alpha byte and replaces only the colour channels with the
                // averaged values.
                pixels[currentPixelPosition] = (pixels[currentPixelPosition] & 0xff000000)
                        | (dv[red_sum] << 16) | (dv[green_sum] << 8)
                        | dv[blue_sum];

                red_sum -= red_out_sum;
                green_sum -= green_out_sum;
                blue_sum -= blue_out_sum;

                stackIndex = stackpointer - radius + stackLength;
                stackitem = stack[stackIndex % stackLength];

                red_out_sum -= stackitem[0];
                green_out_sum -= stackitem[1];
                blue_out_sum -= stackitem[2];

                // Row offset of the entering pixel, computed on the first column and clamped to
                // the last row. vmin is sized for the larger of width and height so that both
                // passes fit.
                if (currentX == 0) vmin[yInColor] = Math.min(yInColor
                        + radiusPlusOne, hm) * width;
                currentPixel = currentX + vmin[yInColor];

                stackitem[0] = red_pixel = red[currentPixel];
                stackitem[1] = green_pixel = green[currentPixel];
                stackitem[2] = blue_pixel = blue[currentPixel];

                red_in_sum += red_pixel;
                green_in_sum += green_pixel;
                blue_in_sum += blue_pixel;

                red_sum += red_in_sum;
                green_sum += green_in_sum;
                blue_sum += blue_in_sum;

                stackpointer = (stackpointer + 1) % stackLength;
                stackitem = stack[stackpointer];

                red_out_sum += stackitem[0];
                green_out_sum += stackitem[1];
                blue_out_sum += stackitem[2];

                red_in_sum -= stackitem[0];
                green_in_sum -= stackitem[1];
                blue_in_sum -= stackitem[2];

                currentPixelPosition += width;
            }
        }
        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return newBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
    }
}
