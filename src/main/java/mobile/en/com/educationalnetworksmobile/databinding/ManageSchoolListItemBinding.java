/*
 * Gives typed access to the views of one manage_school_list_item row and holds the SchoolModel
 * that the layout's expressions read. inflate builds the row view, adds it to a parent on request,
 * and wraps it in ManageSchoolListItemBindingImpl, which implements setSchool. Views change only
 * when the pending bindings execute; RowsTest forces that with executePendingBindings. Unlike the
 * school-list row, this row also carries the mandatory and non-mandatory icons.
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
 * The views of layout manage_school_list_item and the school that they show.
 */
public abstract class ManageSchoolListItemBinding extends ViewDataBinding {
    public final RelativeLayout cardView;
    public final CheckBox checkbox;
    public final ImageView imgArrow;
    public final ImageView imgMandatory;
    public final ImageView imgNonmandatory;
    public final RelativeLayout listItemContainer;
    public final RelativeLayout rlHolder;
    public final TextView textAddress;
    public final TextView textTitle;

    /**
     * The school last passed to setSchool, which the binding's expressions read.
     */
    protected SchoolModel mSchool;

    /**
     * The implementation class supplies the view references; localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected ManageSchoolListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout cardView,
                                          CheckBox checkbox, ImageView imgArrow, ImageView imgMandatory, ImageView imgNonmandatory,
                                          RelativeLayout listItemContainer, RelativeLayout rlHolder, TextView textAddress, TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.checkbox = checkbox;
        this.imgArrow = imgArrow;
        this.imgMandatory = imgMandatory;
        this.imgNonmandatory = imgNonmandatory;
        this.listItemContainer = listItemContainer;
        this.rlHolder = rlHolder;
        this.textAddress = textAddress;
        this.textTitle = textTitle;
    }

    public abstract void setSchool(@Nullable SchoolModel school);

    @NonNull
    public static ManageSchoolListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false uses root only for layout parameters, and the view is
        // added by hand below, so root must be non-null whenever attachToRoot is true.
        View view = inflater.inflate(R.layout.manage_school_list_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Each call returns a new binding over a new row view, built with no DataBindingComponent.
        return new ManageSchoolListItemBindingImpl(null, view);
    }
}
