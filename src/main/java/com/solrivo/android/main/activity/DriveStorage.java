/*
 * Wraps a Google Drive service to create folders, create and fill text files, list, fetch, read
 * and delete files. The static methods make blocking network calls; the Async methods submit them
 * to one single-thread executor and return Play services Tasks, so queued requests run one at a
 * time in submission order. uploadFile creates an empty file first and then queues the write of
 * its content on that same executor.
 */
package com.solrivo.android.main.activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import model.LocalFileRef;

public class DriveStorage {

    private final Drive driveService;
    /**
     * One worker thread for every async call, so requests never overlap; a content write queued by
     * uploadFile runs only after the task that queued it has finished.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public DriveStorage(Drive driveService) {
        this.driveService = driveService;
    }

    /**
     * Returns the new folder's id, or null when the request gives none; blocks, so call it through
     * createFolderAsync off the UI thread.
     */
    public static String createFolder(DriveStorage driveStorage, String folderName) throws IOException {
        File metadata = new File();
        // Parent "root" places the folder at the top of the user's Drive, and the folder MIME type
        // makes Drive create a folder instead of a file.
        metadata.setParents(Collections.singletonList("root"));
        metadata.setMimeType("application/vnd.google-apps.folder");
        metadata.setName(folderName);
        File folder = driveStorage.driveService.files().create(metadata).execute();
        if (folder == null) return null;
        return folder.getId();
    }

    /**
     * Returns Void so it can serve as the Callable for Tasks.call; the result is always null.
     */
    public static Void deleteFile(DriveStorage driveStorage, File metadata) throws IOException {
        driveStorage.driveService.files().delete(metadata.getId()).execute();
        return null;
    }

    public Task<Void> deleteFileAsync(final File metadata) {
        return Tasks.call(executor, () -> deleteFile(this, metadata));
    }


    public static Void uploadTextFile(DriveStorage driveStorage, String fileName, String content, String fileId) throws IOException {

        File metadata = new File();
        metadata.setName(fileName);
        // The content is encoded as UTF-8 and sent as the whole media body, replacing what the
        // file held; the metadata only sets the name again.
        byte[] bytes = content.getBytes("UTF-8");
        ByteArrayContent mediaContent = new ByteArrayContent("text/plain", bytes, 0, bytes.length);
        driveStorage.driveService.files().update(fileId, metadata, mediaContent).execute();
        return null;
    }

    public Task<String> uploadFileAsync(File metadata, LocalFileRef fileRef, String content) {
        // The returned Task completes with the new file's id once the file exists, before its
        // content has been written.
        return Tasks.call(executor, () -> uploadFile(this, metadata, fileRef, content));
    }

    /**
     * The new file lies in the folder that metadata names and is named after the local file; returns
     * its id, or null if the request gives none.
     */
    public static String uploadFile(DriveStorage driveStorage, File metadata, LocalFileRef fileRef, String content) throws IOException {
        File fileMetadata = new File();
        // metadata supplies only the id of the parent folder here.
        fileMetadata.setParents(Collections.singletonList(metadata.getId()));
        fileMetadata.setMimeType("text/plain");
        fileMetadata.setName(fileRef.getFile().getName());
        File result = driveStorage.driveService.files().create(fileMetadata).execute();
        if (result == null) return null;
        String fileId = result.getId();
        String fileName = fileRef.getFile().getName();
        // Writes the content into the newly created file in the background
        Tasks.call(driveStorage.executor, () -> uploadTextFile(driveStorage, fileName, content, fileId));
        return result.getId();
    }

    public Task<String> createFolderAsync(String folderName) {
        return Tasks.call(executor, () -> createFolder(this, folderName));
    }

    /**
     * Blocks on the calling thread; an IOException is printed and turned into a null result.
     */
    public File getFileMetadata(String fileId) {
        try {
            return driveService.files().get(fileId).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Task<FileList> listFilesAsync() {
        return Tasks.call(executor, () -> listFiles(this));
    }

    public static FileList listFiles(DriveStorage driveStorage) throws IOException {
        // No query and default paging, limited to the drive space; only the single page that
        // execute returns is given back.
        Drive.Files.List request = driveStorage.driveService.files().list();
        request.setSpaces("drive");
        return request.execute();
    }

    /**
     * Blocks on the calling thread and decodes with the platform default charset, UTF-8 on
     * Android; any exception yields null, and the caller must close the reader.
     */
    public BufferedReader openFileReader(String fileId) {
        try {


            InputStream is = driveService.files().get(fileId).executeMediaAsInputStream();
            return new BufferedReader(new InputStreamReader(is));
        } catch (Exception e) {
            return null;
        }

    }
}
