/*
 * Stores a delivery target's icon as a row beside a boxed target id that stays null when unset.
 * Only the icon has a getter.
 */
package com.app.foodmandu.model.appInfo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A delivery schedule of products, from app info. */
@Table(name = "DeliverySchedule")
public class DeliverySchedule extends Model {
    @Column(name = "ProductDeliveryTargetId") public Integer productDeliveryTargetId;
    @Column(name = "TargetIcon") public String targetIcon;

    public String getTargetIcon() { return targetIcon; }
}
