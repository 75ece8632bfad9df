/*
 * Loads a photo from a content Uri or a file path, downsamples it with inSampleSize and rotates it
 * upright from its EXIF orientation. It can then scale and centre-crop the photo to a square and
 * write it as a quality-70 JPEG into SAVE_DIR. decodeScaledBitmap does the decoding and shaping,
 * and saveCroppedImage and saveScaledImage add the save step. compressImagesWithSize runs that
 * pipeline for each path on the RxJava io scheduler and collects the saved files.
 */
package com.normeno.app.ykq.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {

    /**
     * Every save, and every File built by compressImagesWithSize, resolves against this one
     * directory; saveBitmap creates it on demand.
     */
    public static final File SAVE_DIR = new File(Environment.getExternalStorageDirectory(), "saas");

    /**
     * 获取图片的方向
     *
     * @param filePath 文件路径
     * @return 方向 0, 90, 180, 270
     */
    public static int getImageRotation(String filePath) {
        // Stays 0 when the file has no orientation tag, has a mirrored orientation, or cannot be
        // read, because only the three plain rotations are mapped.
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 根据期望的长宽对图片进行压缩
     *
     * @param data      相机拍摄后返回的Intent（传Null则根据dataUrl加载此方法）
     * @param dataUrl   相机拍摄后返回的URL路径
     * @param activity  上下文环境
     * @param reqWidth  期望宽度
     * @param reqHeight 期望高度
     * @return 压缩后的Bitmap
     */
    public static Bitmap decodeScaledBitmap(Intent data, String dataUrl, Activity activity, int reqWidth, int reqHeight, float cropSize) {
        // An Intent takes priority: its data Uri is resolved to a file path through the media
        // store, and dataUrl is used only when data is null.
        String capturedImageUrl = null;
        if (data != null) {
            capturedImageUrl = getPathFromUri(data.getData(), activity);
        } else {
            if (dataUrl == null) return null;
            capturedImageUrl = dataUrl;
        }
        //用于获取图片的宽高等信息
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //这里设置true不会把图片真正加载到内存中
        options.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        // This also covers a Uri that the media store could not resolve to a path.
        if (capturedImageUrl == null) return null;
        //对图片进行解码只解码配置中inJustDecodeBounds=true返回的信息（如图片宽高信息）
        bitmap = BitmapFactory.decodeFile(capturedImageUrl, options);
        //关闭只解码宽高，下一次解码真正加载Bitmap像素
        options.inJustDecodeBounds = false;
        //调整inSampleSize的值，改变图片的放大比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // The second decode reads the pixels at the chosen sample size; an unreadable file gives
        // null here and ends the method.
        bitmap = BitmapFactory.decodeFile(capturedImageUrl, options);
        if (bitmap == null) return null;

        //旋转一定的角度，纠正由于手机旋转产生的图片的方向问题
        int rotate = getImageRotation(capturedImageUrl);
        Matrix matrix = new Matrix();
        // The rotation matrix is applied on both paths below. The crop branch rotates before it
        // scales and crops.
        matrix.postRotate(rotate);

        // With a positive cropSize the rotated bitmap goes through scaleAndCrop; otherwise the
        // rotated bitmap is returned unchanged in size.
        if (cropSize > 0) {
            return scaleAndCrop(cropSize, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }

        //创建新的Bitmap对象
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * 根据参数进行裁剪并按照期望尺寸缩放
     *
     * @param size   期望尺寸
     * @param bitmap Bitmap对象
     * @return 裁剪且缩放后的Bitmap
     */
    private static Bitmap scaleAndCrop(float size, Bitmap bitmap) {
        // Only a bitmap larger than size on at least one side is changed; one within size on both
        // sides is returned as is, not enlarged.
        if (size > 0 && (bitmap.getWidth() > size || bitmap.getHeight() > size)) {
            bitmap = scaleToFit(size, bitmap);
            bitmap = cropCenter(size, bitmap);
        }
        return bitmap;
    }

    /**
     * 居中裁剪
     *
     * @param cropSize 期望尺寸
     * @param bitmap   Bitmap 对象
     * @return 裁剪后的Bitmap
     */
    private static Bitmap cropCenter(float cropSize, Bitmap bitmap) {
        // Guards against a side shorter than cropSize, which would put the crop rectangle outside
        // the bitmap.
        if (bitmap.getWidth() < cropSize || bitmap.getHeight() < cropSize) {
            return bitmap;
        }

        // Example: a 400x300 bitmap with cropSize 300 gives cropX 50 and cropY 0, selecting the
        // middle 300x300 square.
        float cropX = (bitmap.getWidth() - cropSize) / 2;
        float cropY = (bitmap.getHeight() - cropSize) / 2;

        RectF r = new RectF(cropX, cropY, cropSize + cropX, cropSize + cropY);
        Matrix m = new Matrix();
        // The matrix is the identity, so r keeps its size and the crop is cropSize on each side,
        // truncated to int.
        m.mapRect(r);

        return Bitmap.createBitmap(bitmap, (int) cropX, (int) cropY, (int) r.width(), (int) r.height(), m, true);
    }

    /**
     * 缩放适应
     *
     * @param cropSize 期望尺寸
     * @param bitmap   Bitmap 对象
     * @return 缩放后的Bitmap
     */
    private static Bitmap scaleToFit(float cropSize, Bitmap bitmap) {
        // Scales by cropSize over the shorter side, so that side becomes cropSize and the longer
        // side stays at least as large. Example: 1000x750 with cropSize 300 gives scale 0.4 and a
        // 400x300 bitmap.
        float currentSize = (bitmap.getHeight() < bitmap.getWidth()) ? bitmap.getHeight() : bitmap.getWidth();
        float sacle = cropSize / currentSize;
        Matrix m = new Matrix();
        m.postScale(sacle, sacle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }


    /**
     * 根据期望的长宽对图片进行压缩并再次保存到指定路径下
     *
     * @param data        相机返回的Intent（传Null则根据dataUrl）
     * @param dataUrl     相机返回的URL路径
     * @param activity    上下文环境
     * @param reqWidth    期望的宽度
     * @param reqHeight   期望的高度
     * @param newFileName 新文件的文件名
     * @return 保存成功返回true
     */
    public static boolean saveScaledImage(Intent data, String dataUrl, Activity activity,
                                          int reqWidth, int reqHeight,
                                          String newFileName) {
        // A cropSize of 0 makes decodeScaledBitmap skip the crop branch, so this only downsamples,
        // rotates and saves.
        return saveCroppedImage(data, dataUrl, activity, reqWidth, reqHeight, newFileName, 0);
    }

    /**
     * 根据期望的长宽对图片进行裁剪、压缩，最终保存到指定路径下
     *
     * @param data        相机返回的Intent（传Null则根据dataUrl）
     * @param dataUrl     相机返回的URL路径
     * @param activity    上下文环境
     * @param reqWidth    期望的宽度
     * @param reqHeight   期望的高度
     * @param newFileName 新文件的文件名
     * @param cropSize    期望裁剪的尺寸
     * @return 保存成功返回true
     */
    public static boolean saveCroppedImage(Intent data, String dataUrl, Activity activity,
                                           int reqWidth, int reqHeight,
                                           String newFileName, float cropSize) {
        Bitmap bitmap = decodeScaledBitmap(data, dataUrl, activity, reqWidth, reqHeight, cropSize);
        if (bitmap == null) return false;
        // saveBitmap returns null when opening or writing the file throws; that case is reported
        // as false.
        Boolean res = saveBitmap(newFileName, bitmap);
        if (res != null) return res;
        return false;
    }

    /**
     * 将Bitmap保存到指定文件名的文件中
     *
     * @param newFileName 新文件名
     * @param bitmap      Bitmap对象
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Nullable
    public static Boolean saveBitmap(String newFileName, Bitmap bitmap) {
        // The caller's bitmap is recycled in finally on every path, so it must not be drawn or
        // reused after this call.
        File dir = ImageUtils.SAVE_DIR;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // The JPEG is compressed into memory and then written in one call. The Boolean reports
            // the compress result, and an exception from opening or writing the file yields null
            // instead.
            FileOutputStream fos = new FileOutputStream(dir + "/" + newFileName);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            boolean compressSucceed = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
            fos.write(byteArrayOutputStream.toByteArray());
            fos.close();
            byteArrayOutputStream.close();
            return compressSucceed;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return null;
    }

    /**
     * 通过系统返回的Intent获取实际上地址
     *
     * @param uri      返回的Activity中的Intent
     * @param activity 上下文环境
     * @return 图片的URL
     */
    public static String getPathFromUri(Uri uri, Activity activity) {
        // Reads the DATA column for the Uri through the Activity's managed cursor. It returns null
        // when the query gives no cursor or no rows, and getColumnIndexOrThrow throws if the
        // column is absent.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (!cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(column_index);
    }

    /**
     * 根据需要的图片尺寸计算采样率
     *
     * @param options   Options配置选项
     * @param reqWidth  期望宽度
     * @param reqHeight 期望高度
     * @return 图片采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Uses the shorter side's ratio: for a landscape image the height against reqHeight,
        // otherwise the width against reqWidth, rounded to nearest. Example: 4000x3000 with
        // 600x600 requested gives round(3000/600) = 5, and an image within both limits keeps 1.
        if (width > reqWidth || height > reqHeight) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * 根据图像尺寸与期望尺寸计算图片采样率
     *
     * @return 采样率
     */
    public static int calculateSampleSize(int imageWidth, int imageHeight, int desiredSize, int compression) {
        int inSampleSize = 1;

        // Compares height with desiredSize and width with compression, then divides the shorter
        // side by its matching limit. Example: a 2000x3000 image with desiredSize 1000 and
        // compression 500 is portrait, giving round(2000/500) = 4.
        if (imageHeight > desiredSize || imageWidth > compression) {
            if (imageHeight > imageWidth) {
                inSampleSize = Math.round((float) imageWidth / (float) compression);
            } else {
                inSampleSize = Math.round((float) imageHeight / (float) desiredSize);
            }
        }

        return inSampleSize;
    }

    public static Single<List<File>> compressImages(List<String> imageUrls, final Activity activity) {
        return compressImagesWithSize(imageUrls, activity, 0);
    }

    public static Single<List<File>> compressImagesWithSize(List<String> imageUrls, final Activity activity, final float cropSizeDim) {
        // Each path is handled in order on the io scheduler with a fixed 600x600 request, and
        // toList emits once after every path is done.
        return Observable.fromIterable(imageUrls)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        String newImageName = concatStrings("image_", System.currentTimeMillis(), ".jpg");
                        //如果压缩失败
                        if (!saveCroppedImage(null, s, activity, 600, 600, newImageName, cropSizeDim)) {
                            return null;
                        }
                        return new File(concatStrings(SAVE_DIR.getAbsolutePath(), File.separator, newImageName));
                    }
                })
                .toList();
    }

    /**
     * Appends each argument's toString in order; a null array yields null, and a null element
     * throws NullPointerException.
     */
    public static String concatStrings(Object... strs) {
        if (strs != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object s : strs) {
                stringBuilder.append(s.toString());
            }
            return stringBuilder.toString();
        }
        return null;
    }
}
