/*
 * Holds the shared settings, the directory paths and the load state (valid, stage) that
 * PackageLoadThread reads and writes while it unpacks a package. It also holds the helpers that
 * thread calls: copyToFile copies one length-prefixed segment, ensureDirectory makes a folder, and
 * readPackageDescription parses the extracted XML into AppState fields. startLoad spawns the
 * loading thread, and clearTemp removes the extracted description, the temp copy and the four
 * asset directories. Each copy opens and closes its own output file.
 */
package com.FenbeNix.AnimationCore.ui;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.FenbeNix.AnimationCore.config.PlayerConfig;
import com.FenbeNix.AnimationCore.scene.AppState;

/**
 * Application Package Loader
 *
 */
public final class PackageLoader {
	
	/**
	 * Application Settings  //NOPMD
	 */
	final AppState settings = AppState.getInstance();
	
	/**
	 * Player Configuration
	 */
	final PlayerConfig paths = PlayerConfig.getInstance();

	/**
	 * Buffer Size
	 */
	private static int s_bsize = 1024 * 40;// Block Size //NOPMD
	
	/**
	 * Scene directory
	 */
	final String sceneDir = paths.getSceneDir();
	
	/**
	 * Image directory
	 */
	final String imageDir = paths.getPngDir();
	
	/**
	 * Sound directory
	 */
	final String soundDir = paths.getSoundDir();
	
	/**
	 * Data directory
	 */
	final String dataDir = paths.getDatDir();
	
	/**
	 * If we have valid data
	 */
	boolean valid;
	
	/**
	 * Executing Stage
	 */
	int stage;
	
	/**
	 * Copy to file further
	 * @param input
	 * @param out
	 * @param len	// Amount to copy
	 * @return		// DataInputStream pointed at next segment, or end
	 * 				// of file, smallest of two
	 * @throws IOException
	 */
	final DataInputStream copyToFile(final DataInputStream input, final File out, final int len)
			throws IOException {
		// Opening the output truncates any existing file, and the finally block closes it whether
		// the copy succeeds or fails.
		BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(out));
		try {
		final byte[] b;
		int blockSize;
		// When settings.lastTime exceeds 40 the buffer is sized to the whole segment; otherwise
		// reads go in chunks of s_bsize, which starts at 40960 bytes.
		if (settings.lastTime > 40) {
			s_bsize = len;
		}
		b = new byte[s_bsize];
		blockSize = 0;
		while (blockSize < len) {
			// The last chunk is cut to what remains, so no bytes of the next segment are consumed.
			// For len 100000 and 40960-byte chunks the requests are 40960, 40960 and then 18080.
			if (len - blockSize <= s_bsize){
				s_bsize = len - blockSize;
			}
			// read may return fewer bytes than asked. blockSize grows only by num, so the loop
			// runs until exactly len bytes are written.
			final int num = input.read(b, 0, s_bsize);
			if (num != -1) {
				output.write(b, 0, num);
				blockSize += num;
			} else {
				// If the stream ends before len bytes arrive, an EOFException is thrown, which
				// callers see as an IOException.
				output.close();
				throw new EOFException();
			}
		}
		} finally {
			output.close();
		}
		return input;
	}
	

	
	/**
	 * Delete file
	 * @param path
	 * @return			// True if deleted
	 */
	private boolean deleteFile(final String path) {
		// settings.loop serves as the result flag here and in deleteDirectory. It ends true only
		// when path names an existing regular file.
		settings.loop = false;
		final File p = new File(path);
		if (p.isFile() && p.exists()) {
			p.delete();
			settings.loop = true;
		}
		return settings.loop;
	}
	
	/**
	 * Delete directory recursively
	 * @param path
	 * @return
	 */
	private boolean deleteDirectory(final String path) {
		boolean rc = false;
		final File p = new File(path);
		// Removes children depth-first. The first child that reports false stops the loop and
		// leaves the directory in place. The result is true only when every child and then the
		// directory itself were deleted, and a missing path returns false.
		if (p.exists() && p.isDirectory()) {
			final File[] f = p.listFiles();
			settings.loop = true;
			for (int i = 0; i < f.length; i++) {
				if (f[i].isFile()) {
					settings.loop = deleteFile(f[i].getAbsolutePath());
					if (settings.loop == false) {
						break;
					}
				} else {
					settings.loop = deleteDirectory(f[i].getAbsolutePath());
					if (settings.loop == false) {
						break;
					}
				}
			}
			if (settings.loop && p.delete()) {
				rc = true;
			}
		}
		return rc;
	}
	
	/**
	 * Read package description for updated folder contents
	 */
	final void readPackageDescription() {
		try {
			// External general and parameter entities are switched off when the parser supports
			// those features; otherwise the exception is swallowed and parsing goes ahead with the
			// parser's defaults.
			final DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			try {
				df.setFeature("http://xml.org/sax/features/external-general-entities", false);
				df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException unsupported) {
				// Parser does not offer these features; keep its defaults
			}
			final DocumentBuilder parser = df.newDocumentBuilder();
			final File f = new File(paths.getBasePath() + "packageDescription.xml");
			// With no extracted description, nothing is changed, so the counts and valid keep
			// their earlier values.
			if (f.exists()) {	//NOPMD
				final Document doc = parser.parse(f);
				final Node rootNode = doc.getDocumentElement();
				final NodeList childs = rootNode.getChildNodes();
				final int nlen = childs.getLength();
				// Only direct children of the root element are read. Each recognised tag copies
				// the value of its text children into one AppState field, and a later text node or
				// a repeated tag overwrites an earlier value.
				for (int i = 0; i < nlen; i++) {
					final Node currentNode = childs.item(i);
					if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("app_name")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE){
								// valid is only set to true, here, when the app_name text equals
								// settings.courseId; a mismatch leaves it unchanged.
								if (settings.courseId.equals(n.getNodeValue())) {
									valid = true;
								}
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("scene_sum")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								// scene_sum goes into sceneCount, which the load thread uses as
								// the number of scene files. Text that is not a number throws
								// NumberFormatException, which none of the catch blocks below
								// handle.
								settings.sceneCount = Integer.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("png_sum")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								// png_sum goes into pngCount, the number of image files.
								// sound_sum below goes into soundCount, the number of sound files.
								settings.pngCount = Integer.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("sound_sum")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								settings.soundCount = Integer.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("sound_format")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								// The load thread names sound files .pcm when this is 1 and .mp3
								// for any other value.
								settings.soundFormat = Integer.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("data_sum")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								// The load thread tests dataCount only against zero.
								settings.dataCount = Integer.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("screen_width")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								settings.designWidth = Integer.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("screen_high")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								settings.designHeight = Integer.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("right_score")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								settings.passScore = Integer.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("phone_level")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								// phone_level and word_level are parsed as floats; every other tag
								// is parsed as an int.
								settings.phoneLevel = Float.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("word_level")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								settings.wordLevel = Float.valueOf(n.getNodeValue());
							}
						}
					} else if (currentNode.getNodeType() == Node.ELEMENT_NODE
							&& currentNode.getNodeName().equals("user_key")) {
						final NodeList nl = currentNode.getChildNodes();
						final int cnt2 = nl.getLength();
						for (int j = 0; j < cnt2; j++) {
							final Node n = nl.item(j);
							if (n.getNodeType() == Node.TEXT_NODE) {
								// The user_key text is stored in settings.speed.
								settings.speed = Integer.valueOf(n.getNodeValue());
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException pce) {
			// Parse and I/O failures are printed and otherwise ignored, so the fields keep
			// whatever was set before the failure.
			pce.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Make sure directory exists
	 * @return
	 */
	static boolean ensureDirectory(final String dir) {	//NOPMD
		// Returns true for any path that already exists; otherwise returns the result of mkdirs,
		// which also creates missing parent folders.
		final File path = new File(dir);
		if (path.exists()) {
			return true;
		}
		return path.mkdirs();
	}
	
	/**
	 * Single Entry Point
	 */
	public final void startLoad() {
		// Returns at once; the outcome arrives later as messages on settings.uiHandler.
		new PackageLoadThread(this).start();
	}
	
	/**
	 * Clear Downloads
	 */
	public final void clearTemp() {
		// The result of each deletion is ignored, and missing files or directories are passed
		// over.
		deleteFile(paths.getBasePath() + "packageDescription.xml");
		deleteFile(paths.getBasePath() + "temp.dat");
		deleteDirectory(sceneDir);
		deleteDirectory(imageDir);
		deleteDirectory(soundDir);
		deleteDirectory(dataDir);
	}
}
