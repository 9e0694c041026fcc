/*
 * Android calls the public no-argument constructor, so the pair passed here decides what C1's
 * onCreate shows.
 */
package com.welridor.living.room.decorating.ideas.s1;

/**
 * The article screen of C1 with article 2's title and text.
 */
public class LivingRoomDecoratingIdeasC2 extends LivingRoomDecoratingIdeasC1 {
    public LivingRoomDecoratingIdeasC2() {
        super(R.string.article_c2_title, R.string.article_c2_text);
    }
}
