package io.filters;

import java.io.FileFilter;
import java.io.FilenameFilter;

import org.apache.commons.io.file.PathFilter;

/** A filter for files, file names and paths. */
public interface FileNameFilter extends FileFilter, FilenameFilter, PathFilter {}
