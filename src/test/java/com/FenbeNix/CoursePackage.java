package com.FenbeNix;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Test helper: builds a course package (the player's length-prefixed container) from a folder of
 * hand-written files in the test resources com/FenbeNix/courses/<name>/: packageDescription.xml,
 * scene/<i>.xml, png/<i>.png, sound/<i>.pcm|mp3, dat/knjespeecheval.dat and dat/user.datt. The
 * counts come from the description; a file missing from the folder is left out of the package.
 */
public final class CoursePackage {

    private CoursePackage() {
    }

    public static File dir(String name) {
        try {
            return new File(CoursePackage.class.getResource("courses/" + name).toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] build(String name) throws IOException {
        File dir = dir(name);
        byte[] desc = Files.readAllBytes(new File(dir, "packageDescription.xml").toPath());
        String d = new String(desc, "UTF-8");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bos);
        part(out, new File(dir, "packageDescription.xml"));
        for (int i = 0; i < count(d, "scene_sum"); i++) {
            part(out, new File(dir, "scene/" + i + ".xml"));
        }
        for (int i = 1; i <= count(d, "png_sum"); i++) {
            part(out, new File(dir, "png/" + i + ".png"));
        }
        String ext = count(d, "sound_format") == 1 ? ".pcm" : ".mp3";
        for (int i = 1; i <= count(d, "sound_sum"); i++) {
            part(out, new File(dir, "sound/" + i + ext));
        }
        if (count(d, "data_sum") != 0) {
            part(out, new File(dir, "dat/knjespeecheval.dat"));
            part(out, new File(dir, "dat/user.datt"));
        }
        out.flush();
        return bos.toByteArray();
    }

    public static File write(String name, File target) throws IOException {
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), build(name));
        return target;
    }

    private static int count(String desc, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">\\s*(-?\\d+)\\s*</" + tag + ">").matcher(desc);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static void part(DataOutputStream out, File f) throws IOException {
        if (f.isFile()) {
            byte[] b = Files.readAllBytes(f.toPath());
            out.writeInt(b.length);
            out.write(b);
        }
    }
}
