/*
 * Writes a stream to a file in the app's private storage and formats byte counts for display. The
 * name-based writer resolves the directory, replaces any existing file and hands off to the
 * File-based writer, which copies the stream in 1 KB chunks.
 */
package com.orange.update.utils;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileUtil {

	public static boolean writeFileToDevice(Context pContext,InputStream pInput,String pDir,String pFilename){
		try
        {
			File dir = pContext.getDir(pDir, Context.MODE_PRIVATE);
			if(!dir.exists())
				dir.mkdirs();
			
			File file = new File(dir,pFilename);
			// An existing file is deleted and recreated, so a new download always replaces the old
			// content instead of appending to it.
			if(file.exists())
				file.delete();
			
			file.createNewFile();
			
			return writeFileToDevice(pContext,pInput,file);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
		return false;
	}
	
	/**
	 * Returns false on any open or write error. It does not close pInput, so closing stays with
	 * the caller.
	 */
	public static boolean writeFileToDevice(Context pContext,InputStream pInput,File pFile){
		FileOutputStream fos=null;
		boolean result = true;
		try {
			fos = new FileOutputStream(pFile);

			byte[] buffer = new byte[1024];
			int temp = -1;

			while ((temp = pInput.read(buffer)) != -1) {

				fos.write(buffer, 0, temp);
			}

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			result = false;
		} catch (IOException ex) {
			ex.printStackTrace();
			result = false;
		} finally {
			// The output is flushed and closed even after a failed write, but a failed close does
			// not change the result.
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		return result;
	}
	
	public static String formatFileSize(long pBytes) {
		String fileSizeString = "";
		// The "#.00" pattern always shows two decimals and omits a zero integer part. For example,
		// 1536 bytes falls in the second branch: 1536 / 1024 = 1.5, which gives "1.50K", and 0
		// gives ".00B".
		DecimalFormat df = new DecimalFormat("#.00");
		if (pBytes < 1024) {
			fileSizeString = df.format((double) pBytes) + "B";
		} else if (pBytes < 1048576) {
			fileSizeString = df.format((double) pBytes / 1024) + "K";
		} else if (pBytes < 1073741824) {
			fileSizeString = df.format((double) pBytes / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) pBytes / 1073741824) + "G";
		}
		return fileSizeString;
	}
	
}
