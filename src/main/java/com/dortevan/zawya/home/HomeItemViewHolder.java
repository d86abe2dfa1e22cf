/*
 * Fills a story row: the primary subject's attribute as the description, the title passed through
 * Utility.removePipe, a thumbnail, a date line and a badge. The holder's view type picks the
 * image. Featured rows build a larger image URL from the story's image path. Other rows build a
 * small image URL from the image name, and show a play or podcast icon for video or audio rows.
 * The date line adds the provider name when a provider exists.
 */
package com.dortevan.zawya.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.rest.models.Provider;
import com.dortevan.zawya.rest.models.Story;
import com.dortevan.zawya.rest.models.Subject;
import com.dortevan.zawya.utils.BaseViewHolder;
import com.dortevan.zawya.utils.Utility;

import java.util.Date;

public class HomeItemViewHolder extends BaseViewHolder<Story> {

    /**
     * Replaces the text "large" in a featured image path.
     */
    private final String FEATURED_IMAGE_SIZE = "zlarge";

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.description)
    TextView tvDesc;
    @BindView(R.id.date)
    TextView tvDate;
    @BindView(R.id.image_story)
    public ImageView ivThumb;
    @BindView(R.id.ibZawyaBadge)
    ImageButton ibZawyaBadge;

    public HomeItemViewHolder(View v) {
        super(v);
    }

    @Override
    public void bind(Story story) {
        Subject subject = Subject.getPrimary(story.subjects);
        // Clearing the description matters because a recycled holder would otherwise keep the
        // previous story's text.
        if (subject == null) {
            //Instead of crash
            tvDesc.setText(null);
        } else {
            tvDesc.setText(subject.attribute);
        }

        tvTitle.setText(Utility.removePipe(story.title));

        // url stays null when there is no image or no usable path or name. loadImage then receives
        // null together with the placeholder.
        String url = null;
        int placeHolder = R.drawable.default_img_small;
        if (story.image != null) {
            if (getItemViewType() == EntryType.FEATURED.getID()) {
                if (!TextUtils.isEmpty(story.image.imageUrl)) {
                    String imageUrl = story.image.imageUrl;
                    // replace changes every occurrence. For example, "/a/large/b.jpg" becomes
                    // "/a/zlarge/b.jpg".
                    imageUrl = imageUrl.replace("large", FEATURED_IMAGE_SIZE);
                    url = "https://images.newsportal.example".concat(imageUrl);
                }
                placeHolder = R.drawable.placeholder_image;
            } else {
                if (!TextUtils.isEmpty(story.image.name)) {
                    url = "https://images.newsportal.example/images/cia/small/".concat(story.image.name);
                    // Looked up by id on each bind. The null check allows row layouts that have no
                    // icon view.
                    ImageView imageView = ButterKnife.findById(itemView, R.id.ivPlayIcon);
                    if (imageView != null) {
                        if (getItemViewType() == EntryType.VIDEO.getID() || getItemViewType() == EntryType.AUDIO.getID()) {
                            imageView.setVisibility(View.VISIBLE);
                            if (getItemViewType() == EntryType.VIDEO.getID())
                                imageView.setImageResource(R.drawable.ic_play);
                            else
                                imageView.setImageResource(R.drawable.ic_podcast);

                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        Utility.loadImage(ivThumb, url, placeHolder);

        tvDate.setText(getDateString(story.date, story.provider));

        // The badge shows only when the provider name, lowercased, equals the fixed name. A null
        // provider or a null name hides it.
        if (story.provider != null && story.provider.name != null && story.provider.name.toLowerCase().equals("zawya")) {
            ibZawyaBadge.setVisibility(View.VISIBLE);
        } else {
            ibZawyaBadge.setVisibility(View.GONE);
        }
    }

    /**
     * With a provider named X, the result is the pretty date followed by " - X". Without a
     * provider, it is the pretty date alone.
     */
    private String getDateString(Date date, Provider provider) {
        if (provider != null) {
            return String.format("%s - %s", Utility.prettyDate(date),
                                             provider.name);
        }
        return Utility.prettyDate(date);
    }
}
