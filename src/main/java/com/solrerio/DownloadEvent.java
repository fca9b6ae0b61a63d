package com.solrerio;

/**
 * Posted by the fitness downloaders each time a download page is done or the download ends;
 * the downloader's status tells which.
 */
public class DownloadEvent {
}
