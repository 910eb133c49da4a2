package base.app.shared.core.view;

import java.io.File;

/**
 * Holds the separator that the mirror screen puts between folder names.
 */
public class PhotoEditView {
    public static final String separator = File.separator;
}
