/*
 * Binds a SchoolModel into a school list row and disables the checkbox for mandatory schools. It
 * follows the same dirty-bit scheme as the other list item binding: 0x1 marks a school change, 0x2
 * a full redraw. Branding is read from the nonBrandedTest string instead. setSchool and
 * invalidateAll only mark bits and request a rebind. executeBindings later consumes the bits under
 * a lock and updates the checkbox state, visibility and texts.
 */
package mobile.en.com.educationalnetworksmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mobile.en.com.educationalnetworksmobile.R;
import mobile.en.com.educationalnetworksmobile.utils.DataBindingUtils;
import mobile.en.com.models.schoolverification.SchoolAddress;
import mobile.en.com.models.schoolverification.SchoolModel;

public class SchoolListItemNbtestBindingImpl extends SchoolListItemNbtestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only two views are mapped by id here, so the array has 7 slots: 0 root container, 1
        // title, 2 address, 3 arrow, 4 checkbox, and 5 and 6 the holder and the card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_holder, 5);
        sViewsWithIds.put(R.id.card_view, 6);
    }

    /**
     * Every bit starts set, and the constructor's invalidateAll then replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SchoolListItemNbtestBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SchoolListItemNbtestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (CheckBox) bindings[4], (ImageView) bindings[3], (RelativeLayout) bindings[0], (RelativeLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        this.checkbox.setTag(null);
        this.imgArrow.setTag(null);
        this.listItemContainer.setTag(null);
        this.textAddress.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: the 0x2 pass also re-reads the school, because the school checks
            // use mask 0x3, so a dropped 0x1 costs nothing.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 is the only variable this binding accepts; other ids return false without any
        // change.
        if (27 == variableId) {
            setSchool((SchoolModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSchool(@Nullable SchoolModel School) {
        this.mSchool = School;
        synchronized (this) {
            // Only the school bit is set, so the enabled state and texts refresh while branding
            // visibility is left as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a concurrent setSchool marks them
            // again for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SchoolAddress schoolAddress = null;
        String schoolWebsiteName = null;
        boolean checkboxEnabled = false;
        SchoolModel School = mSchool;

        if ((dirtyFlags & 0x2L) != 0) {
            // record the branding state of the checkbox and the arrow in the dirty bits
            if ("magnoliaPublicSchools".equalsIgnoreCase(this.checkbox.getResources().getString(R.string.nonBrandedTest))) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
            if ("magnoliaPublicSchools".equalsIgnoreCase(this.imgArrow.getResources().getString(R.string.nonBrandedTest))) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Defaults to false, so a null School leaves the checkbox enabled and pushes null
                // address and title values.
                boolean schoolMandatory = false;
                if (School != null) {
                    // read School.Mandatory
                    schoolMandatory = School.isMandatory();
                    // read School.SchoolAddress
                    schoolAddress = School.getSchoolAddress();
                    // read School.WebsiteName
                    schoolWebsiteName = School.getWebsiteName();
                }
                if(schoolMandatory) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                // mandatory schools cannot be unchecked
                checkboxEnabled = !schoolMandatory;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.checkbox.setVisibility("magnoliaPublicSchools".equalsIgnoreCase(this.checkbox.getResources().getString(R.string.nonBrandedTest)) ? View.GONE : View.VISIBLE);
            // Unlike the other row binding, the arrow here is GONE rather than INVISIBLE when the
            // string does not match, so it frees its space.
            this.imgArrow.setVisibility("magnoliaPublicSchools".equalsIgnoreCase(this.imgArrow.getResources().getString(R.string.nonBrandedTest)) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Runs on every school change as well as on full passes, so each row shown gets
                // its enabled state set again.
                this.checkbox.setEnabled(checkboxEnabled);
                DataBindingUtils.setSchoolAddressText(this.textAddress, schoolAddress);
                TextViewBindingAdapter.setText(this.textTitle, schoolWebsiteName);
        }
    }
}
