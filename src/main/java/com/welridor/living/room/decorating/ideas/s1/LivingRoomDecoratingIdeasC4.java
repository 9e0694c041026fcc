/*
 * Android calls the public no-argument constructor, so the pair passed here decides what C1's
 * onCreate shows.
 */
package com.welridor.living.room.decorating.ideas.s1;

/**
 * The article screen of C1 with article 4's title and text.
 */
public class LivingRoomDecoratingIdeasC4 extends LivingRoomDecoratingIdeasC1 {
    public LivingRoomDecoratingIdeasC4() {
        super(R.string.article_c4_title, R.string.article_c4_text);
    }
}
