/*
 * Static helpers for the wallpaper app's storage: creating its directory tree, converting bitmaps
 * to and from Base64 text, and resolving a content or file Uri to a filesystem path. getFilePath
 * picks a strategy by Uri kind and, for most content cases, delegates to getDataColumn, which
 * reads the _data column of the first row of a content query.
 */
package app.theme;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.dalvedex.WallpaperPaths;

public final class FileUtils {
	public static void createAppDirectories() {
			File rootDir = new File(WallpaperPaths.rootDir);
			File cubeDir = new File(WallpaperPaths.cubeDir);
			File backgroundDir = new File(WallpaperPaths.backgroundDir);
			// Each directory is created only if missing; mkdirs also creates any missing parent
			// directories.
			if(!rootDir.exists())
				rootDir.mkdirs();
			if(!cubeDir.exists())
				cubeDir.mkdirs();
			if(!backgroundDir.exists())
				backgroundDir.mkdirs();
		}

	public static Bitmap decodeBitmap(String encoded) {
		byte[] decode = Base64.decode(encoded, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decode, 0, decode.length);
	}

	public static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encoding always recompresses as JPEG at quality 100, so alpha is not kept; decodeBitmap
		// reverses the Base64 step and returns null when the bytes are not a decodable image.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
			// Only the first row is read; a null cursor or an empty result falls through to return
			// null, and the finally block closes the cursor on every path.
			if(cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
			}
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	@TargetApi(19)
	public static String getFilePath(final Context context, final Uri uri) {
		if (DocumentsContract.isDocumentUri(context, uri)) {
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// External storage document ids look like "primary:DCIM/x.jpg": the part before
				// the colon names the volume and only the primary volume is mapped, to the
				// external storage directory plus "/DCIM/x.jpg"; other volumes fall through to
				// null.
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			}
			else {
				if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
					// The download document id is parsed as a numeric row id and appended to the
					// public downloads Uri; a non-numeric id makes Long.valueOf throw
					// NumberFormatException.
					return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri))), null, null);
				}
				if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
					// Media ids look like "image:42": the prefix selects the image, video or audio
					// collection, and the number is bound to the _id=? selection.
					String[] parts = DocumentsContract.getDocumentId(uri).split(":");
					String type = parts[0];
					Uri contentUri = null;
					if ("image".equals(type)) {
						contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					}
					else if ("video".equals(type)) {
						contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					}
					else if ("audio".equals(type)) {
						contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					}
					return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
				}
			}
		}
		else {
			if ("content".equalsIgnoreCase(uri.getScheme())) {
				// For this authority the last path segment itself is returned as the path, without
				// any query.
				if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
					return uri.getLastPathSegment();
				}
				return getDataColumn(context, uri, null, null);
			}
			if ("file".equalsIgnoreCase(uri.getScheme())) {
				// Plain file Uris already carry the path, so no query is needed.
				return uri.getPath();
			}
		}
		return null;
	}
}
