/*
 * Gives typed access to the views of one school_list_item_nbtest row, which lacks the mandatory
 * icons of the manage row, and holds the SchoolModel that its expressions read. inflate builds the
 * view, adds it to a parent on request, and wraps it in SchoolListItemNbtestBindingImpl. RowsTest
 * shows that, once bindings execute, a mandatory school disables the checkbox and a null school
 * empties both texts.
 */
package mobile.en.com.educationalnetworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mobile.en.com.educationalnetworksmobile.R;
import mobile.en.com.models.schoolverification.SchoolModel;

/**
 * The views of layout school_list_item_nbtest and the school that they show.
 */
public abstract class SchoolListItemNbtestBinding extends ViewDataBinding {
    public final RelativeLayout cardView;
    public final CheckBox checkbox;
    public final ImageView imgArrow;
    public final RelativeLayout listItemContainer;
    public final RelativeLayout rlHolder;
    public final TextView textAddress;
    public final TextView textTitle;

    /**
     * Null is allowed: RowsTest sets null to reset a row.
     */
    protected SchoolModel mSchool;

    protected SchoolListItemNbtestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout cardView,
                                          CheckBox checkbox, ImageView imgArrow, RelativeLayout listItemContainer, RelativeLayout rlHolder,
                                          TextView textAddress, TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.checkbox = checkbox;
        this.imgArrow = imgArrow;
        this.listItemContainer = listItemContainer;
        this.rlHolder = rlHolder;
        this.textAddress = textAddress;
        this.textTitle = textTitle;
    }

    public abstract void setSchool(@Nullable SchoolModel school);

    @NonNull
    public static SchoolListItemNbtestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so that the attach below is the only one; root must be non-null when
        // attachToRoot is true.
        View view = inflater.inflate(R.layout.school_list_item_nbtest, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // A new binding for each inflated row, with no DataBindingComponent.
        return new SchoolListItemNbtestBindingImpl(null, view);
    }
}
