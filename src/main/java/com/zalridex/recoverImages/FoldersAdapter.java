/*
 * Feeds a folder grid where each row is one folder group from RestoreState, shown as its name plus
 * up to four square previews of its first files. getView sets the static itemSize from
 * ItemSizeLayout.itemWidth before it requests previews, and calculateSampleSize divides by that
 * value, so previews depend on getView having run first. Previews load asynchronously through the
 * Universal Image Loader singleton, which ImagesAdapter's constructor also configures.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;

public class FoldersAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Preview side in pixels. getView writes it and the static calculateSampleSize reads it; it is
	 * 0 until the first getView call.
	 */
	static int itemSize;
	ImageLoaderConfiguration config;
	ImageLoader imageLoader;
	File cacheDir;

	public FoldersAdapter(Context context) {
		this.context = context;
		cacheDir = StorageUtils.getCacheDirectory(context);
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
		configBuilder.denyCacheImageMultipleSizesInMemory();
		// 2097152 bytes is 2 MiB of decoded bitmaps kept in memory; the disk cache below allows 50
		// MiB and at most 100 files.
		configBuilder.memoryCache(new LruMemoryCache(2097152));
		configBuilder.memoryCacheSize(2097152);
		configBuilder.diskCacheSize(50 * 1024 * 1024);
		configBuilder.diskCacheFileCount(100);
		configBuilder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
		config = configBuilder.build();
		// getInstance returns one loader for the whole process, so this instance is the same one
		// ImagesAdapter uses.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	@Override
	public int getCount() {
		// Counts the groups in the map, while positions index folderNames; ScanImagesTask adds one
		// name for each new key, which keeps the two in step.
		return RestoreState.filesByFolder.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns that folder's whole list of files, not a single file.
		return RestoreState.filesByFolder.get(RestoreState.folderNames.get(position));
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void loadThumbnail(File imagefile, ImageView imageView) {

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(imagefile);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			// Decodes at a reduced scale taken from the file's bounds, so the bitmap comes out
			// near the preview size; RGB_565 uses 2 bytes per pixel instead of 4.
			options.inSampleSize = calculateSampleSize(imagefile);
			DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_holder).showImageForEmptyUri(R.drawable.loading_error).showImageOnFail(R.drawable.loading_error)
					.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).build();
			String imageURLAddress = imagefile.toURI().toString().replace("file:/", "file:///");
			imageLoader.displayImage(Uri.decode(imageURLAddress), imageView, displayOptions);
			fis.close();

		} catch (Exception x) {
			x.printStackTrace();
			// A recycled cell must not keep, or still receive, a preview from another folder.
			imageLoader.cancelDisplayTask(imageView);
			imageView.setImageResource(R.drawable.loading_error);
		}

	}

	/**
	 * Reads only the bounds, then integer-divides the longer side by itemSize, so 1920x1080 with
	 * itemSize 220 gives 8. If the file can't be read, or itemSize is still 0 and the division
	 * throws, the exception is caught and 0 is returned.
	 */
	public static int calculateSampleSize(File fileImage) {

		FileInputStream is = null;
		int inSampleSize = 0;

		try {
			is = new FileInputStream(fileImage);
			BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
			onlyBoundsOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, onlyBoundsOptions);
			is.close();

			// Scale by the longer side relative to the thumbnail size
			if (onlyBoundsOptions.outHeight >= onlyBoundsOptions.outWidth) {
				inSampleSize = onlyBoundsOptions.outHeight / itemSize;
			} else {
				inSampleSize = onlyBoundsOptions.outWidth / itemSize;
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
			view = inflator.inflate(R.layout.folder_item_layout, viewGroup, false);
		}
		TextView folderName = (TextView) view.findViewById(R.id.folder_name);
		ImageView imageView1 = (ImageView) view.findViewById(R.id.grid_item_image1);
		ImageView imageView2 = (ImageView) view.findViewById(R.id.grid_item_image2);
		ImageView imageView3 = (ImageView) view.findViewById(R.id.grid_item_image3);
		ImageView imageView4 = (ImageView) view.findViewById(R.id.grid_item_image4);

		// Labels the row with the parent directory of its first file; every group list built by
		// ScanImagesTask starts with one file.
		String fname = RestoreState.filesByFolder.get(RestoreState.folderNames.get(position)).get(0).getParentFile().getName();

		if (fname != null && !fname.equals(".thumbnails")) {
			folderName.setText(fname);
		} else {
			folderName.setText("Unknown Folder");
		}
		
		
		// This must come before the loadThumbnail calls below, which scale their decode by
		// itemSize. For example, itemWidth 490 gives 490/2 - 25 = 220 pixels per side.
		itemSize = ItemSizeLayout.itemWidth / 2 - 25;

		imageView1.getLayoutParams().height = itemSize;
		
		imageView2.getLayoutParams().height = itemSize;
		imageView3.getLayoutParams().height = itemSize;
		imageView4.getLayoutParams().height = itemSize;
		
		imageView1.getLayoutParams().width = itemSize;
		
		imageView2.getLayoutParams().width = itemSize;
		imageView3.getLayoutParams().width = itemSize;
		imageView4.getLayoutParams().width = itemSize;
		
		// Folders with fewer than four files get the no_image drawable in the remaining slots,
		// which replaces whatever a reused row showed there.
		int imagesCounter = RestoreState.filesByFolder.get(RestoreState.folderNames.get(position)).size();

		if (imagesCounter >= 1) {
			loadThumbnail(RestoreState.filesByFolder.get(RestoreState.folderNames.get(position)).get(0), imageView1);
		} else {
			imageView1.setImageResource(R.drawable.no_image);
		}
		if (imagesCounter >= 2) {
			loadThumbnail(RestoreState.filesByFolder.get(RestoreState.folderNames.get(position)).get(1), imageView2);
		} else {
			imageView2.setImageResource(R.drawable.no_image);
		}
		if (imagesCounter >= 3) {
			loadThumbnail(RestoreState.filesByFolder.get(RestoreState.folderNames.get(position)).get(2), imageView3);
		} else {
			imageView3.setImageResource(R.drawable.no_image);
		}
		if (imagesCounter >= 4) {
			loadThumbnail(RestoreState.filesByFolder.get(RestoreState.folderNames.get(position)).get(3), imageView4);
		} else {
			imageView4.setImageResource(R.drawable.no_image);
		}

		return view;

	}

}
