package com.elrilin.love_day.Common.Image;

import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPagerActivity;

/**
 * Full-screen preview of a diary's images (extras "current_item" and "photos", http URLs): the
 * photo pager, whose close control leaves it.
 */
public class CommonImagePreViewActivity extends PhotoPagerActivity {
}
