/*
 * Groups small message classes as static nested types of one holder. The empty classes carry no
 * data, so a receiver can tell them apart only by their type. The others take their values in the
 * constructor and expose them through getters with no setters, so within this file each instance
 * keeps the values it was built with.
 */
package gov.norrerix.it.learningenglish.event;

import com.norneren.media.controller.VideoMediaController;

import gov.norrerix.it.model.entities.Material;

public class BusEvents {

    public static class VisibleMaterialInformationEvent {
    }

    public static class VisibleRelatedMaterialsEvent {
    }

    /**
     * Holds four strings that describe a file to fetch. None of them is checked, so null or empty
     * values pass through unchanged to whoever reads the event.
     */
    public static class OnFileDownloadEvent {
        String fileUrl;
        String fileName;
        String fileDesc;
        String fileFormat;

        public OnFileDownloadEvent(String fileUrl, String fileName, String fileDesc, String fileFormat) {
            this.fileUrl = fileUrl;
            this.fileName = fileName;
            this.fileDesc = fileDesc;
            this.fileFormat = fileFormat;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileDesc() {
            return fileDesc;
        }

        public String getFileFormat() {
            return fileFormat;
        }
    }

    /**
     * Pairs a local path with the Material it belongs to. Both values are stored exactly as given,
     * and neither is checked for null.
     */
    public static class FileDownloadCompletedEvent {
        String path;
        Material material;

        public FileDownloadCompletedEvent(String path, Material material) {
            this.path = path;
            this.material = material;
        }

        public String getPath() {
            return path;
        }

        public Material getMaterial() {
            return material;
        }
    }

    public static class FileDownloadCancelEvent {
    }

    /**
     * Stores the given VideoMediaController.VideoConfiguration reference itself. Any later change
     * to that object therefore shows through getConfiguration.
     */
    public static class VideoConfigurationChangedEvent {
        VideoMediaController.VideoConfiguration configuration;

        public VideoConfigurationChangedEvent(VideoMediaController.VideoConfiguration configuration) {
            this.configuration = configuration;
        }

        public VideoMediaController.VideoConfiguration getConfiguration() {
            return configuration;
        }
    }

    /**
     * type is a free-form string, and nothing here limits which values it may take.
     */
    public static class VisibleLibraryMaterialItemEvent{
        private String type ;

        public VisibleLibraryMaterialItemEvent(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Carries a single url string, stored as given and readable through getUrl.
     */
    public static class FinishGenerateUrl{
        String url;

        public FinishGenerateUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class MaterialDownloadClickedEvent {
    }


    public static class DisableDownload {
    }
}
