/*
 * Each main AAR is unpacked, its jar classes are copied into the class output, and its res folder
 * is added as an aapt resource source if that folder has any entries. Test AARs that are not also
 * main AARs are unpacked too, but their jars go to test-classes and their res is never given to
 * aapt. One aapt argument list is built up through both loops. It starts with the project's own
 * manifest and res, then gains one -S per main AAR in sorted file-name order, and ends with the -J
 * and -F outputs. A nonzero aapt exit fails the build.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run by Maven in generate-sources: unpacks the AARs that the dependency plugin
 * copied (their jars into the class output folders, their res for aapt), then runs Debian's aapt
 * to write R for the app and the libraries and the resource APK that Robolectric loads.
 * Arguments: project folder, build folder, framework-res.apk, extra R packages (colon separated).
 */
public class PrepareAars {

    /**
     * args[0] roots the manifest and res paths, args[1] roots every output, args[2] is passed to
     * -I, and args[3] goes unchanged to --extra-packages.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path exploded = target.resolve("aars/exploded");
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[2],
                "-S", base.resolve("src/main/res").toString()));
        // Main AAR file names are recorded so that an AAR in both folders is unpacked once, with
        // its classes going only to classes.
        List<String> mainAars = new ArrayList<>();
        for (File aar : list(target.resolve("aars/main"))) {
            mainAars.add(aar.getName());
            Path dir = exploded.resolve(aar.getName());
            unzip(aar.toPath(), dir);
            unpackJars(dir, target.resolve("classes"));
            File res = dir.resolve("res").toFile();
            String[] kinds = res.list();
            // list() returns null when res is missing, and an empty folder is also left out, so
            // aapt gets -S only for folders that hold resources.
            if (kinds != null && kinds.length > 0) {
                aapt.add("-S");
                aapt.add(res.getPath());
            }
        }
        for (File aar : list(target.resolve("aars/test"))) {
            if (!mainAars.contains(aar.getName())) {
                Path dir = exploded.resolve(aar.getName());
                unzip(aar.toPath(), dir);
                unpackJars(dir, target.resolve("test-classes"));
            }
        }
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // These outputs are added after every -S, so aapt receives all resource folders before its
        // output options.
        aapt.addAll(Arrays.asList("-J", r.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", args[3]));
        // inheritIO sends aapt's output into the build log, and waitFor blocks until aapt ends.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * listFiles returns null for a missing or unreadable folder, which becomes an empty array so
     * the loops just skip. Sorting fixes an order that listFiles leaves unspecified.
     */
    private static File[] list(Path dir) {
        File[] files = dir.toFile().listFiles((d, name) -> name.endsWith(".aar"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static void unpackJars(Path aarDir, Path out) throws IOException {
        List<Path> jars = new ArrayList<>();
        jars.add(aarDir.resolve("classes.jar"));
        File[] libs = aarDir.resolve("libs").toFile().listFiles((d, name) -> name.endsWith(".jar"));
        if (libs != null) {
            for (File lib : libs) {
                jars.add(lib.toPath());
            }
        }
        for (Path jar : jars) {
            // An AAR without classes.jar is skipped here rather than failing.
            if (Files.exists(jar)) {
                try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                            Path dest = out.resolve(e.getName());
                            Files.createDirectories(dest.getParent());
                            // The ZipInputStream is positioned at the current entry, so Files.copy
                            // reads only that entry's bytes.
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /**
     * Files already in dir are replaced, so a rerun over an earlier unpack overwrites it in place.
     */
    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                Path dest = dir.resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = z.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
