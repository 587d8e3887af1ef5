/*
 * Unpacks one package file into the player's base directory on a background thread and reports the
 * outcome to the UI handler through messages. The stream holds a length-prefixed package
 * description, then length-prefixed scene, image, sound and data segments. Each length is read
 * with DataInputStream.readInt and each segment is copied out by PackageLoader.copyToFile. The
 * description is parsed straight after it is extracted, and the counts it stores in AppState
 * decide how many segments of each kind are read next. Progress is kept in loader.stage so a
 * failure message can say where the load stopped.
 */
package com.FenbeNix.AnimationCore.ui;

import android.os.Message;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.FenbeNix.AnimationCore.scene.AnimationUtil;

/**
 * Package Loader Thread
 * 
 */
final class PackageLoadThread extends Thread {	//NOPMD
	
	/**
	 * Reference to the loader 
	 */
	private PackageLoader loader;	//NOPMD


	/**
	 * Constructor
	 * @param pcl
	 */
	PackageLoadThread (final PackageLoader pcl) {
		super();
		loader = pcl;
	}
	
	/**
	 * Package File Loader Implementation
	 */
	@Override
	public final void run() {  //NOPMD
		// courseName is used as the path of the package file to open.
		final String filename = loader.settings.courseName;
		// stage advances from 0 to 5 as each section is reached, and the IOException handler adds
		// it to 1000.
		loader.stage = 0;
		if (PackageLoader.ensureDirectory(loader.paths.getBasePath())) {
			final String tmpFile = loader.paths.getBasePath() + "temp.dat";
			loader.valid = true;
			if (loader.paths.isAutoCache() == false) {	// Not Used
				loader.valid = true;
			}
			DataInputStream allData = null;
			try {
				// With auto-cache on, the package is first passed through
				// AnimationUtil.scrambleFile into temp.dat and that copy is read; otherwise the
				// named file is read directly.
				if (loader.paths.isAutoCache()) {
					AnimationUtil.scrambleFile(filename, tmpFile, loader.paths.getSecretKeys());
					final File myFile = new File(tmpFile);
					allData = new DataInputStream(new FileInputStream(myFile));
				} else {
					allData = new DataInputStream(new FileInputStream(filename));
				}
				loader.stage = 1;
				// The first int is the byte length of the package description; zero or a negative
				// value skips everything and sends error 3.
				final int fLength = allData.readInt();
				if (fLength > 0) {      // Must be valid
					final File p = new File(loader.paths.getBasePath() + "packageDescription.xml");
					p.delete();
					p.createNewFile();
					// copyToFile returns the same stream positioned just after the copied bytes,
					// so the next readInt lands on the following length field.
					allData = loader.copyToFile(allData, p, fLength);
					// This int is the length of the first scene segment; later scene lengths are
					// read inside the loop.
					final int xLength = allData.readInt();
					File part = new File(loader.paths.getBasePath() + "packageDescription.xml");
					// Parsing has to happen here, before any asset loop, because it fills
					// sceneCount, pngCount, soundCount, soundFormat and dataCount, which the loops
					// below use.
					loader.readPackageDescription();
					int elen = 0;
					loader.stage = 2;
					if (loader.settings.sceneCount > 0) {
						if (PackageLoader.ensureDirectory(loader.sceneDir)) {
							elen = xLength;
						} else {
							final Message m = loader.settings.uiHandler.obtainMessage();  // No scene directory
							m.what = 334;
							m.arg1 = 4;
							loader.settings.uiHandler.sendMessage(m);
							return;
						}
						// Scenes are written as 0.xml, 1.xml and so on. A length is read after
						// each scene except the last, so with sceneCount 3 the stream holds three
						// scene lengths, counting xLength.
						for (int i = 0; i < loader.settings.sceneCount; i++) {
							if (elen > 0) {
								part = new File(loader.sceneDir + i + ".xml");
								part.delete();
								part.createNewFile();
								allData = loader.copyToFile(allData, part, elen);
								if (i + 1 < loader.settings.sceneCount) {
									elen = allData.readInt();
								}
							} else {
								final Message m = loader.settings.uiHandler.obtainMessage();  // Zero
								m.what = 334;
								m.arg1 = 5;
								loader.settings.uiHandler.sendMessage(m);
								return;
							}
						}
					}
					elen = 0;
					loader.stage = 3;
					if (loader.settings.pngCount > 0) {
						elen = allData.readInt();
						if (PackageLoader.ensureDirectory(loader.imageDir)) {
						} else {
							final Message m = loader.settings.uiHandler.obtainMessage();  // No image directory
							m.what = 334;
							m.arg1 = 6;
							loader.settings.uiHandler.sendMessage(m);
							return;
						}
						// Images are numbered from 1, and the first image length is read before
						// the directory check. For pngCount 2 the steps are: read a length, copy
						// 1.png, read a length, copy 2.png.
						for (int i = 1; i <= loader.settings.pngCount; i++) {
							if (elen > 0) {
								part = new File(loader.imageDir + i + ".png");
								part.delete();
								part.createNewFile();
								allData = loader.copyToFile(allData, part, elen);
								if (i < loader.settings.pngCount) {
									elen = allData.readInt();
								}
							} else {
								final Message m = loader.settings.uiHandler.obtainMessage();  // Zero
								m.what = 334;
								m.arg1 = 7;
								loader.settings.uiHandler.sendMessage(m);
								return;
							}
						}
					}
					elen = 0;
					loader.stage = 4;
					if (loader.settings.soundCount > 0) {
						elen = allData.readInt();
						if (PackageLoader.ensureDirectory(loader.soundDir)) {
						} else {
							final Message m = loader.settings.uiHandler.obtainMessage();  // No sound directory
							m.what = 334;
							m.arg1 = 8;
							loader.settings.uiHandler.sendMessage(m);
							return;
						}
						for (int i = 1; i <= loader.settings.soundCount; i++) {
							if (elen > 0) {
								// soundFormat 1 selects a .pcm name and any other value selects
								// .mp3.
								if (loader.settings.soundFormat == 1) {  // PCM
									part = new File(loader.soundDir + i + ".pcm");
								} else {	// MP3
									part = new File(loader.soundDir + i + ".mp3");
								}
								allData = loader.copyToFile(allData, part, elen);
								if (i < loader.settings.soundCount) {
									elen = allData.readInt();
								}
							} else {
								final Message m = loader.settings.uiHandler.obtainMessage();  // Zero
								m.what = 334;
								m.arg1 = 9;
								loader.settings.uiHandler.sendMessage(m);
								return;
							}
						}
					}
					elen = 0;
					loader.stage = 5;
					// Any nonzero dataCount means two data segments follow, each with its own
					// length; a zero length for either one sends error 11.
					if (loader.settings.dataCount != 0) {	// Data
						elen = allData.readInt();
						if (PackageLoader.ensureDirectory(loader.dataDir)) {
						} else {
							final Message m = loader.settings.uiHandler.obtainMessage();  // No data directory
							m.what = 334;
							m.arg1 = 10;
							loader.settings.uiHandler.sendMessage(m);
							return;
						}
						if (elen > 0) {
							part = new File(loader.dataDir + "knjespeecheval.dat");
							part.delete();
							part.createNewFile();
							allData = loader.copyToFile(allData, part, elen);
							elen = allData.readInt();
							if (elen > 0) {
								part = new File(loader.dataDir + "user.datt");
								part.delete();
								part.createNewFile();
								allData = loader.copyToFile(allData, part, elen);
							} else {
								final Message m = loader.settings.uiHandler.obtainMessage();  // Zero
								m.what = 334;
								m.arg1 = 11;
								loader.settings.uiHandler.sendMessage(m);
								return;
							}
						} else {
							final Message m = loader.settings.uiHandler.obtainMessage();  // Zero
							m.what = 334;
							m.arg1 = 11;
							loader.settings.uiHandler.sendMessage(m);
							return;
						}
					}
					allData.close();
					// Success posts what 34 to the UI handler and, when data segments were loaded,
					// what 36 to the worker handler.
					if (loader.valid) {		//Success
						final Message m = new Message();
						m.what = 34;
						loader.settings.uiHandler.sendMessage(m);
						if (loader.settings.dataCount != 0) {
							final Message m3 = new Message();
							m3.what = 36;
							loader.settings.workerHandler.sendMessage(m3);
						}
					} else {	//Failed
						final Message m = loader.settings.uiHandler.obtainMessage();
						m.what = 334;
						m.arg1 = 12;
						loader.settings.uiHandler.sendMessage(m);
					}
				} else {
					// Reached when the description length was not positive.
					final Message m = loader.settings.uiHandler.obtainMessage();  // Zero
					m.what = 334;
					m.arg1 = 3;
					loader.settings.uiHandler.sendMessage(m);
				}
			} catch (IOException e) {
				e.printStackTrace();
				final Message m = loader.settings.uiHandler.obtainMessage();	// File I/O Error
				m.what = 334;
				// A truncated file arrives here as an EOFException from copyToFile or readInt. For
				// example, running out of bytes while copying images (stage 3) gives arg1 1003.
				m.arg1 = 1000 + loader.stage;
				loader.settings.uiHandler.sendMessage(m);
			} finally {
				// Closes the stream on every exit path, including the early returns inside the
				// loops.
				if (allData != null) {
					try {
						allData.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}				
		} else {
			// Reached when the base directory neither existed nor could be created.
			final Message m = loader.settings.uiHandler.obtainMessage();	// No base directory
			m.what = 334;
			m.arg1 = 2;
			loader.settings.uiHandler.sendMessage(m);
		}
	}
}
