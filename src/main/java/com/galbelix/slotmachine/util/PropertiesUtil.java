/*
 * Reads and writes java.util.Properties files, swallowing every exception. Loads therefore always
 * return a Properties object, which may be empty, and a failed save returns without error. The
 * Context parameters are not used.
 */
package com.galbelix.slotmachine.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertiesUtil {
	
	/**
	 * 获取properties
	 * @param context
	 * @param name
	 * @param path
	 * @return
	 */
	public static Properties loadProperties(Context context , String name , String path){
		// This object is returned even on failure, so a missing or unreadable file gives an empty
		// Properties instead of an exception.
		Properties properties = new Properties();
		InputStream in = null;
		try{
			File file = new File(path, name);                    
			in = new FileInputStream(file);   
			properties.load(in);
		}catch (Exception e) {
		}finally{
			// in stays null when the FileInputStream constructor throws, so close is only
			// attempted on an opened stream.
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return properties;
	}
	
	/**
	 * 通过文件流获取
	 * @param context
	 * @param in
	 * @return
	 */
	public static Properties loadProperties(Context context , InputStream in){
		Properties properties = new Properties();
		try{
			properties.load(in);
		}catch (Exception e) {
		}finally{
			// The caller's stream is closed even when the load succeeds, so it cannot be reused
			// afterwards.
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return properties;
	}
	
	public static void saveProperties(Context context , String name , String path , Properties properties, String comments){
		// A null Properties writes nothing and leaves any existing file as it was.
		if(properties == null){
			return;
		}
		OutputStream out = null;  
		try {
			File df = new File(path);
			if(!df.exists()){
				// Creates any missing directories on the path before the file is made.
				df.mkdirs();
			}
			File file = new File(df, name);                    
			if(file.exists()){
				// The old file is replaced as a whole, so the saved file holds only these
				// properties and comments.
				file.delete();
			}
			
			file.createNewFile();
			out = new FileOutputStream(file);
			properties.store(out, comments);
		} catch (Exception e) {
			
		}finally{
			if(out != null){
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	
}
