/*
 * Feeds the grid for one folder's files, picked by folderIndex from RestoreState.folderNames, and
 * shows each file as a scaled preview. Each cell's background shows whether its position is in
 * ImagesActivity.selectedImages, so selection is kept by position and the grid must redraw after
 * that set changes. The decode scale is the longer image side divided by
 * ImagesHeightAdjuster.itemSize. Images load asynchronously through the Universal Image Loader
 * singleton that FoldersAdapter also configures.
 */
package com.zalridex.recoverImages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;

public class ImagesAdapter extends BaseAdapter {

	/**
	 * Index into RestoreState.folderNames that every lookup here goes through by folder name, so
	 * it must stay valid for as long as the adapter is in use.
	 */
	int folderIndex;
	Context context;
	ImageLoaderConfiguration config;
	ImageLoader imageLoader;
	File cacheDir;

	ImagesAdapter(Context context, int folderIndex) {
		this.context = context;
		this.folderIndex = folderIndex;
		cacheDir = StorageUtils.getCacheDirectory(context);
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
		configBuilder.denyCacheImageMultipleSizesInMemory();
		configBuilder.memoryCache(new LruMemoryCache(2097152));
		configBuilder.memoryCacheSize(2097152);
		configBuilder.diskCacheSize(50 * 1024 * 1024);
		configBuilder.diskCacheFileCount(100);
		configBuilder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
		config = configBuilder.build();
		imageLoader = ImageLoader.getInstance();
		// Same singleton and same settings as FoldersAdapter: 2 MiB in memory, and 50 MiB and 100
		// files on disk.
		imageLoader.init(config);
	}

	@Override
	public int getCount() {

		return RestoreState.filesByFolder.get(RestoreState.folderNames.get(folderIndex)).size();
	}

	@Override
	public Object getItem(int position) {
		// Positions are indices into the folder's file list, the same kind of index
		// RestoreImagesTask uses to look up files.
		return RestoreState.filesByFolder.get(RestoreState.folderNames.get(folderIndex)).get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void loadThumbnail(int position, ImageView imageView) {

		// Resolves the file from the position, then requests it with placeholder drawables for
		// loading and failure and a decode scale from calculateSampleSize.
		File imagefile = RestoreState.filesByFolder.get(RestoreState.folderNames.get(folderIndex)).get(position);
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(imagefile);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inSampleSize = calculateSampleSize(imagefile);
			DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_holder).showImageForEmptyUri(R.drawable.loading_error).showImageOnFail(R.drawable.loading_error)
					.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).build();
			String imageURLAddress = imagefile.toURI().toString().replace("file:/", "file:///");
			imageLoader.displayImage(Uri.decode(imageURLAddress), imageView, displayOptions);
			fis.close();

		} catch (Exception x) {
			x.printStackTrace();
		}

	}

	public static int calculateSampleSize(File fileImage) {

		FileInputStream is = null;
		int inSampleSize = 0;

		try {
			is = new FileInputStream(fileImage);
			BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
			onlyBoundsOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, onlyBoundsOptions);
			is.close();

			// Scale by the longer side relative to the grid item size
			if (onlyBoundsOptions.outHeight >= onlyBoundsOptions.outWidth) {
				// Integer division floors: a 1200x800 image with itemSize 300 gives 4. A side
				// shorter than itemSize gives 0, which BitmapFactory treats as 1.
				inSampleSize = onlyBoundsOptions.outHeight / ImagesHeightAdjuster.itemSize;
			} else {
				inSampleSize = onlyBoundsOptions.outWidth / ImagesHeightAdjuster.itemSize;
			}

		} catch (Exception x) {
			x.printStackTrace();
		}

		return inSampleSize;

	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		if (view == null) {
			LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(R.layout.image_item_layout, viewGroup, false);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.imagepreview);
		ImagesHeightAdjuster imagebackground = (ImagesHeightAdjuster) view.findViewById(R.id.imgitembackground);

		// Selection is stored by position, so the background of a reused view is set one way or
		// the other on every call.
		if (ImagesActivity.selectedImages.contains(position)) {
			
			imagebackground.setBackgroundResource(R.drawable.gridviewitemselected);
		} else {
			
			imagebackground.setBackgroundResource(R.drawable.gridviewitem);
		}

		loadThumbnail(position, imageView);

		// Builds the same URI again and makes a second request for this view, this time with the
		// loader's default display options.
		String imageURLAddress = RestoreState.filesByFolder.get(RestoreState.folderNames.get(folderIndex)).get(position).toURI().toString();

		imageURLAddress = imageURLAddress.replace("file:/", "file:///");

		imageLoader.displayImage(Uri.decode(imageURLAddress), imageView);

		return view;

	}

}
