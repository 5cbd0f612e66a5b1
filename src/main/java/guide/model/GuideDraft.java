package guide.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/** A guide as the list, the detail screen and the editor pass it around; id is null before it is published. */
public final class GuideDraft implements Serializable {
    public String id;
    public String title;
    public String content;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("created_at")
    public Date createdAt;
}
