/*
 * Retrofit endpoints for the story list, one story's detail and the filter values the list
 * accepts. The filter values feed back into getStories as query keys.
 */
package com.dortevan.zawya.rest.services;

import com.dortevan.zawya.rest.models.NewsFilters;
import com.dortevan.zawya.rest.models.Story;
import com.dortevan.zawya.rest.models.StoryDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoriesService {
    /**
     * All list filters are query keys; a null argument is left out of the URL. The fromDate and
     * toDate values are passed as strings exactly as given.
     */
    @GET("v1/story")
    Call<List<Story>> getStories(@Query("lang") String lang,
                                 @Query("limit") Integer limit,
                                 @Query("offset") Integer offset,
                                 @Query("pillar") String pillar,
                                 @Query("subpillar") String subpillar,
                                 @Query("country") String country,
                                 @Query("provider") String provider,
                                 @Query("fromDate") String fromDate,
                                 @Query("toDate") String toDate );

    /**
     * Fetches the full StoryDetail for the id placed in the path.
     */
    @GET("v1/story/{id}")
    Call<StoryDetail> getStoryDetail(@Path("id") String id);

    @GET("v1/story/filters")
    Call<NewsFilters> getNewsFilters(@Query("lang") String lang);
}
