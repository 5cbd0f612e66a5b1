package permission;

import java.util.ArrayList;

/** Tells the user which permissions a request still lacks. */
public interface PermissionToastCallback {
    void showPermissionToast(ArrayList list);
}
