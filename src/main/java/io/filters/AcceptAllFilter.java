/*
 * Filter whose three accept overloads accept everything: the File and file-name checks return
 * true, and the path check returns CONTINUE. ACCEPT_ALL and DEFAULT both refer to one shared
 * instance, and toString returns the text of Boolean.TRUE.
 */
package io.filters;

import java.io.File;
import java.io.Serializable;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

/** A filter that accepts every file, file name and path. */
public class AcceptAllFilter implements FileNameFilter, Serializable {
    public static final String TRUE_STRING = Boolean.TRUE.toString();

    /**
     * A single stateless instance, which DEFAULT below also refers to.
     */
    public static final FileNameFilter ACCEPT_ALL = new AcceptAllFilter();

    public static final FileNameFilter DEFAULT = AcceptAllFilter.ACCEPT_ALL;

    @Override
    public FileVisitResult accept(Path path, BasicFileAttributes attributes) {
        return FileVisitResult.CONTINUE;
    }

    @Override
    public boolean accept(File file) {
        return true;
    }

    @Override
    public boolean accept(File file, String name) {
        return true;
    }

    @Override
    public String toString() {
        return TRUE_STRING;
    }
}
