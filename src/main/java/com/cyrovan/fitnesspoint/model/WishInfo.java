/*
 * Tag cloud entry that a DragListAdapter list can drag, showing its inherited title as display
 * text.
 */
package com.cyrovan.fitnesspoint.model;

import com.valnevex.lib.baseworld.widget.DragListAdapter;
import com.valnevex.lib.baseworld.widget.TagCloudInfo;

public class WishInfo extends TagCloudInfo implements DragListAdapter.IDragable {

    @Override
    public String getDisplay() {
        return this.title;
    }
}
