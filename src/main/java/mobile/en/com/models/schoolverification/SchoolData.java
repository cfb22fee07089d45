package mobile.en.com.models.schoolverification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The schools of one answer; an error answer parsed into it holds none.
 */
public class SchoolData {
    @SerializedName("SchoolList")
    private List<SchoolModel> schoolList;

    public List<SchoolModel> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<SchoolModel> schoolList) {
        this.schoolList = schoolList;
    }
}
