/*
 * Closed set of five ownership kinds, each pairing an id string with a label string resource and
 * an icon drawable. Instances exist only in the immutable types map, and forName is the lookup
 * used for them, including by CREATOR. Parceling writes only the id, so an unparceled value is the
 * same shared map instance, found again by forName.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.google.common.collect.ImmutableMap;
import com.dortevan.zawya.R;

import java.util.Map;

public class OwnershipType implements Parcelable
{
    public static final String ID_PRIVATE = "PRIVATE";
    public static final String ID_FOREIGN = "FOREIGN";
    public static final String ID_OTC = "OTC";
    public static final String ID_PUBLICLY_LISTED = "PUBLICLY_LISTED";
    public static final String ID_GOVERNMENT = "GOVERNMENT";
    
    private static final String ARABIC_SUFFIX = "_ARABIC";
    
    public final String id;
    @StringRes
    private final int stringResId;
    @DrawableRes
    private final int iconResId;
    
    private OwnershipType(@NonNull String id, @StringRes int stringResId, @DrawableRes int drawResId)
    {
        this.id = id;
        this.stringResId = stringResId;
        this.iconResId = drawResId;
    }
    
    /**
     * ImmutableMap.of rejects duplicate keys when the class loads and refuses later changes. Each
     * key equals its instance's id, so a lookup by id returns the instance carrying that id.
     */
    private static Map<String, OwnershipType> types = ImmutableMap.of(
            ID_PRIVATE, new OwnershipType(ID_PRIVATE, R.string.ownership_private, R.drawable.private_ico),
            ID_FOREIGN, new OwnershipType(ID_FOREIGN, R.string.ownership_foreign, R.drawable.foreign_ico),
            ID_OTC, new OwnershipType(ID_OTC, R.string.ownership_otc, R.drawable.otc_ico),
            ID_PUBLICLY_LISTED, new OwnershipType(ID_PUBLICLY_LISTED, R.string.ownership_publicly_listed, R.drawable.public_ico),
            ID_GOVERNMENT, new OwnershipType(ID_GOVERNMENT, R.string.ownership_government, R.drawable.gov_ico)
    );
    
    /**
     * Returns null for a null, empty or unknown name, so callers must check for null. A name
     * ending in the suffix is cut at its first occurrence: "OTC_ARABIC" becomes "OTC" and maps to
     * the OTC type. Matching here is case-sensitive, unlike the comparison in
     * CompanyDetails.isPublic.
     */
    public static OwnershipType forName(@Nullable String name)
    {
        if(TextUtils.isEmpty(name))
        {
            return null;
        }
        if(name.endsWith(ARABIC_SUFFIX))
        {
            return types.get(name.substring(0, name.indexOf(ARABIC_SUFFIX)));
        }
        return types.get(name);
    }
    
    @StringRes
    public int getStringResourceId()
    {
        return stringResId;
    }
    
    @DrawableRes
    public int getIconResourceId()
    {
        return iconResId;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the id is written. stringResId and iconResId are restored from the map on read, so
        // resource ids never go into the Parcel.
        dest.writeString(this.id);
    }
    
    public static final Parcelable.Creator<OwnershipType> CREATOR = new Parcelable.Creator<OwnershipType>()
    {
        @Override
        public OwnershipType createFromParcel(Parcel source)
        {
            // Returns the shared map instance rather than a new object; a stored id that is not in
            // the map gives null.
            return forName(source.readString());
        }
        
        @Override
        public OwnershipType[] newArray(int size)
        {
            return new OwnershipType[size];
        }
    };
}
