/*
 * Queries the device's media store for external images on a background thread and groups them into
 * folder objects by bucket id. It also builds one extra folder holding every image, sorts all
 * folders by image count (largest first), and passes the list to the listener on the UI thread.
 * The activity given to the constructor supplies the content resolver and the "all" folder's name
 * string. It also posts the result back to the UI thread.
 */
package com.android.control;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.android.bean.LocalMedia;
import com.android.bean.LocalMediaFolder;
import com.android.daoway.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalMediaLoader {
    public final static int TYPE_IMAGE = 1;
    public final static int TYPE_VIDEO = 2;
    /**
     * Of these columns, loadAllImage reads only the path, bucket id and bucket display name.
     */
    private final static String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
    private final static String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DURATION };
    private FragmentActivity activity;
    private int type;
    public LocalMediaLoader(FragmentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * 所有图片
     */
    public void loadAllImage(LocalMediaLoadListener imageLoadListener){

        // Each call starts its own thread, so two calls run at the same time and each calls the
        // listener once with its own list.
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Newest added first, so index 0 of every bucket list and of allImages is the most
                // recently added image, which becomes that folder's cover path.
                String order = MediaStore.Images.Media.DATE_ADDED + " DESC";
                Cursor query = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION, null, null, order);

                final List<LocalMediaFolder> directories = new ArrayList<>();
                LocalMediaFolder allImageFolder = new LocalMediaFolder();
                List<LocalMedia> allImages = new ArrayList<>();
                Map<String, List<LocalMedia>> allImagesMap = new HashMap<String, List<LocalMedia>>();
                // If the query returns null the loop is skipped and the result holds only the
                // "all" folder, with zero images and no first image path.
                while (query != null && query.moveToNext()) {
                    // 获取图片的路径
                    String path = query.getString(query.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // 获取图片的bucket id
                    String bucket_id = query.getString(query.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                    // 获取图片的bucket display name
                    String bucket_display_name = query.getString(query
                            .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                    // The first image of a bucket id creates that bucket's list. Each image is
                    // added both to its bucket list and to allImages as the same LocalMedia
                    // object, so the two lists share entries.
                    if (!allImagesMap.containsKey(bucket_id)) {
                        List<LocalMedia> images = new ArrayList<LocalMedia>();
                        LocalMedia newMedia = new LocalMedia(path);
                        newMedia.setDirName(bucket_display_name);
                        allImages.add(newMedia);
                        images.add(newMedia);
                        allImagesMap.put(bucket_id, images);
                    } else {
                        List<LocalMedia> images = allImagesMap.get(bucket_id);
                        if (images == null) {
                            images = new ArrayList<LocalMedia>();
                        }
                        LocalMedia newMedia = new LocalMedia(path);
                        newMedia.setDirName(bucket_display_name);
                        allImages.add(newMedia);
                        images.add(newMedia);
                        allImagesMap.put(bucket_id, images);
                    }
                }
                // The cursor is closed only after every row has been copied into LocalMedia
                // objects.
                if (query != null) {
                    query.close();
                }

                // HashMap order is unspecified, so bucket folders enter the list in arbitrary
                // order. The stable sort below keeps that order among folders with equal counts.
                Iterator<Map.Entry<String, List<LocalMedia>>> ite2 = allImagesMap.entrySet().iterator();
                while (ite2.hasNext()) {
                    List<LocalMedia> thisImages = ite2.next().getValue();
                    if (thisImages.size() > 0 ) {
                        LocalMediaFolder localMedia = new LocalMediaFolder();
                        localMedia.setName(thisImages.get(0).getDirName());
                        localMedia.setFirstImagePath(thisImages.get(0).getPath());
                        localMedia.setImages(thisImages);
                        localMedia.setImageNum(thisImages.size());
                        directories.add(localMedia);
                    }
                }

                // The "all" folder's count is the sum of all bucket counts, so it sorts ahead of
                // every bucket. For example, buckets of 5 and 3 images give the order all(8), 5,
                // 3. With a single bucket the counts tie and that bucket stays first, because the
                // "all" folder was added last.
                allImageFolder.setImages(allImages);
                allImageFolder.setImageNum(allImageFolder.getImages().size());
                if (allImages.size() > 0) {
                    allImageFolder.setFirstImagePath(allImages.get(0).getPath());
                }
                allImageFolder.setName(activity.getString(R.string.all_image));
                directories.add(allImageFolder);
                sortFolder(directories);

                // 回调接口
                activity.runOnUiThread(() -> imageLoadListener.loadComplete(directories));
            }
        }).start();
    }


    /**
     * Sorts by lastUpdateAt, newest first, using explicit comparisons rather than subtraction, so
     * large timestamps cannot overflow an int result.
     */
    private void sortImages(List<LocalMedia> list){
        Collections.sort(list, (img1, img2) -> {
            if (img2.getLastUpdateAt() > img1.getLastUpdateAt()) {
                return 1;
            } else if (img2.getLastUpdateAt() < img1.getLastUpdateAt()) {
                return -1;
            }

            return 0;
        });
    }

    /**
     * Orders folders by image count, largest first. A folder whose image list is null compares
     * equal to anything, so it keeps its relative place.
     */
    private void sortFolder(List<LocalMediaFolder> imageFolders) {
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                if (lhs.getImages() == null || rhs.getImages() == null) {
                    return 0;
                }
                int byImage = rhs.getImageNum() - lhs.getImageNum();
                return byImage;
            }
        });
    }


    /**
     * Returns the first folder whose name equals the parent directory name of path. Otherwise it
     * returns a new folder, named after that directory, which is not added to the list. The path
     * must have a parent directory, since getParentFile is dereferenced directly.
     */
    private LocalMediaFolder getImageFolder(String path, List<LocalMediaFolder> images) {
        File imageFile = new File(path);
        File folderFile = imageFile.getParentFile();

        for (LocalMediaFolder folder : images) {
            if (folder.getName().equals(folderFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        return newFolder;
    }

    /**
     * Receives the sorted folder list, called on the UI thread once per loadAllImage call.
     */
    public interface LocalMediaLoadListener{

        void loadComplete(List<LocalMediaFolder> imageFolders);

    }

}
