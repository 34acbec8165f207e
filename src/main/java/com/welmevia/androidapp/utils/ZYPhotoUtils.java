/*
 * Launches single-image pickers through PictureSelector and clears a directory tree. Photo and
 * PhotoExam both open the gallery for exactly one image and return the result to the calling
 * activity's onActivityResult under request code 188, so that code alone does not tell the two
 * apart. Photo crops to a square under a circular mask and has no camera button. PhotoExam offers
 * the camera and skips cropping. deleteAllFiles works depth-first, so each directory is emptied
 * before its own delete is tried.
 */
package com.welmevia.androidapp.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.welmevia.androidapp.R;

import java.io.File;

public class ZYPhotoUtils {

    /**
     * Picker theme shared by both launchers.
     */
    private final static int themeId = R.style.picture_white_style;

    /**
     * Square crop of 300 by 300 with rotate and scale allowed; images under 50 KB skip
     * compression.
     */
    public static void Photo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(1)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .imageFormat(".JPEG")
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)// 是否开启点击声音 true or false     
                .cropWH(300, 300)// 裁剪宽高比，设置如果大于图片本身宽高则无效  
                .cropCompressQuality(90)
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * The camera is allowed and there is no crop step; compression starts at 400 KB, so a 300 KB
     * photo passes through unchanged.
     */
    public static void PhotoExam(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(1)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .imageFormat(".JPEG")
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)// 是否开启点击声音 true or false
                .cropCompressQuality(90)
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(400)// 小于400kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code

    }

    /**
     * Deletes everything below root but never root itself; if root is not a directory or cannot be
     * listed, listFiles returns null and nothing happens.
     */
    public static void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    // Recursing first empties the directory, because File.delete fails on a
                    // directory that still has entries.
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        // For a plain file this call does nothing, since listFiles returns null
                        // for a non-directory.
                        deleteAllFiles(f);
                        try {
                            // A failed delete only returns false, so leftover files go unreported.
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }

}
