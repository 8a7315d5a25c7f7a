/*
 * Holds a notification id, a Notification and a foreground service type as one immutable value.
 * equals, hashCode and toString all use all three fields.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mForegroundServiceType;
    public final int mNotificationId;
    public final Notification mNotification;


    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.mNotificationId = notificationId;
        this.mNotification = notification;
        this.mForegroundServiceType = foregroundServiceType;
    }

    /**
     * Requires the exact same class, not a subclass, and compares the two ints before delegating
     * to Notification.equals.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && ForegroundInfo.class == o.getClass()) {
                ForegroundInfo foregroundInfo = (ForegroundInfo) o;
                if (mNotificationId != foregroundInfo.mNotificationId) {
                    return false;
                }
                if (mForegroundServiceType != foregroundInfo.mForegroundServiceType) {
                    return false;
                }
                return this.mNotification.equals(foregroundInfo.mNotification);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31; for example, id 1 and type 0 give (31 + 0) * 31
        // = 961, plus the notification's hash.
        return (((this.mNotificationId * 31) + this.mForegroundServiceType) * 31) + this.mNotification.hashCode();
    }

    public String toString() {
        return "ForegroundInfo{mNotificationId=" + this.mNotificationId + ", mForegroundServiceType=" + this.mForegroundServiceType + ", mNotification=" + this.mNotification + '}';
    }
}
