/*
 * Binds a SchoolModel into a school list row: the website name goes to the title, the address goes
 * through DataBindingUtils.setSchoolAddressText, and the nonBranded string resource decides
 * whether the checkbox or the arrow shows. A long of dirty bits is shared between the setters and
 * executeBindings. Bit 0x1 means the school changed and bit 0x2 means a full redraw. Setters only
 * mark bits and request a rebind; executeBindings later reads and clears the bits under a lock and
 * touches only the views those bits cover. Construction maps the views, clears their tags and
 * forces a first full pass.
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

public class ManageSchoolListItemBindingImpl extends ManageSchoolListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get slots 5 to 8 of the bindings array.
        // Slots 0 to 4 hold the root container, title, address, arrow and checkbox, as the private
        // constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_holder, 5);
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.img_mandatory, 7);
        sViewsWithIds.put(R.id.img_nonmandatory, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call then narrows it to exactly
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ManageSchoolListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the length of the bindings array, one slot for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ManageSchoolListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (CheckBox) bindings[4], (ImageView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[8], (RelativeLayout) bindings[0], (RelativeLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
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
            // This assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
            // the 0x2 pass re-reads the school: both school checks test mask 0x3.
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
        // Only variable id 27 is accepted, and it is routed to setSchool. Any other id returns
        // false so the caller knows this layout has no such variable.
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
            // Sets only the school bit, so the next pass refreshes the two texts but does not
            // recheck branding visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the 0 passed to super), so no field change ever
        // needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a setSchool that runs during this pass sets its bit again
        // and causes another pass, instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SchoolAddress schoolAddress = null;
        String schoolWebsiteName = null;
        SchoolModel School = mSchool;

        if ((dirtyFlags & 0x2L) != 0) {
            // record the branding state of the checkbox and the arrow in the dirty bits
            if ("magnoliaPublicSchools".equalsIgnoreCase(this.checkbox.getResources().getString(R.string.nonBranded))) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            if ("magnoliaPublicSchools".equalsIgnoreCase(this.imgArrow.getResources().getString(R.string.nonBranded))) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }

        // Mask 0x3 matches either a school change or a full pass. With a null School, both locals
        // stay null and are still pushed to the views below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (School != null) {
                    // read School.SchoolAddress
                    schoolAddress = School.getSchoolAddress();
                    // read School.WebsiteName
                    schoolWebsiteName = School.getWebsiteName();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: when the string equals the fixed name, the checkbox is GONE and the arrow
            // is VISIBLE. Otherwise the checkbox shows and the arrow is INVISIBLE, so it still
            // takes up its space in the row.
            this.checkbox.setVisibility("magnoliaPublicSchools".equalsIgnoreCase(this.checkbox.getResources().getString(R.string.nonBranded)) ? View.GONE : View.VISIBLE);
            this.imgArrow.setVisibility("magnoliaPublicSchools".equalsIgnoreCase(this.imgArrow.getResources().getString(R.string.nonBranded)) ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                DataBindingUtils.setSchoolAddressText(this.textAddress, schoolAddress);
                TextViewBindingAdapter.setText(this.textTitle, schoolWebsiteName);
        }
    }
}
