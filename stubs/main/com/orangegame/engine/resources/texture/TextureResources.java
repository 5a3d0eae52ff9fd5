/*
 * Stand-in for the 2D engine's texture loader. An atlas XML in the assets lists its regions:
 *   <atlas><region name="num" file="game/num.png" tiles="10"/></atlas>
 * with the file relative to the XML's folder and the tiles side by side (tile size = image size /
 * tiles). The region's size is read from the PNG's header; nothing is drawn.
 */
package com.orangegame.engine.resources.texture;

import android.content.Context;

import com.orangegame.engine.resources.texture.region.PackerTiledTextureRegion;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TextureResources {
	private static final Map<String, PackerTiledTextureRegion> REGIONS = new ConcurrentHashMap<String, PackerTiledTextureRegion>();

	public static void loadTexturesFromAssets(Context pContext, TextureManager pTextureManager, String pAssetPath) {
		String folder = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
		try {
			InputStream in = pContext.getAssets().open(pAssetPath);
			NodeList regions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("region");
			in.close();
			for (int i = 0; i < regions.getLength(); i++) {
				Element region = (Element) regions.item(i);
				String name = region.getAttribute("name");
				String tiles = region.getAttribute("tiles");
				DataInputStream png = new DataInputStream(pContext.getAssets().open(folder + region.getAttribute("file")));
				png.skipBytes(16); // signature and IHDR chunk head; width and height follow
				int width = png.readInt();
				int height = png.readInt();
				png.close();
				REGIONS.put(name, new PackerTiledTextureRegion(name, width, height, tiles.isEmpty() ? 1 : Integer.parseInt(tiles)));
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load textures from " + pAssetPath, e);
		}
	}

	/** A copy of the named region, so the caller shows its own tile. */
	public static PackerTiledTextureRegion getRegion(String pName) {
		PackerTiledTextureRegion region = REGIONS.get(pName);
		if (region == null) {
			throw new IllegalArgumentException("No texture region named " + pName);
		}
		return region.deepCopy();
	}
}
