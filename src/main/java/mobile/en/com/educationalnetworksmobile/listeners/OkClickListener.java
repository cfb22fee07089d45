package mobile.en.com.educationalnetworksmobile.listeners;

/**
 * The buttons of an alert dialog.
 */
public interface OkClickListener {
    void onOkClicked();

    void onCancelClicked();
}
