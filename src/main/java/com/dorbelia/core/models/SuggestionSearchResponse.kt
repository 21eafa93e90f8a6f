/*
 * Turns JSON suggestion payloads into typed autocomplete result lists and carries them, with any
 * parse error, through Android parcels. The Mapper parsers walk a JSON results array and convert
 * each entry's HTML snippet to plain text. They return an empty response holding the error instead
 * of throwing. writeToParcel and CREATOR must use one field order: the count, each result, then
 * the error.
 */
package com.dorbelia.core.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import org.json.JSONArray
import org.json.JSONObject

/**
 * In the Mapper parsers, error is set only together with an empty results list; because T is
 * erased, CREATOR rebuilds the response as a star-projected type.
 */
class SuggestionSearchResponse<T : AutoCompleteItemBase>(
    val results: List<T>,
    val error: Throwable? = null,
) : Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many readParcelable calls to make.
        parcel.writeInt(results.size)
        for (result in results) {
            parcel.writeParcelable(result, flags)
        }
        // Written last; a null error comes back as null from the final readSerializable in
        // CREATOR.
        parcel.writeSerializable(error)
    }

    companion object Mapper {
        /**
         * Expects an array of objects, each holding a results array of hits. Any exception, such
         * as a missing _meta or snippet key, discards the items gathered so far and yields an
         * empty response holding that error.
         */
        fun fromJSONToSearchBook(data: JSONArray): SuggestionSearchResponse<AutoCompleteSearchBook> {
            return try {
                // Rebuilt with plus on each add, so the dedupe check below scans the list built so
                // far.
                var items = emptyList<AutoCompleteSearchBook>()
                (0 until data.length()).forEach { index ->
                    data.getJSONObject(index).getJSONArray(RESULTS)
                        .run {
                            (0 until length()).forEach { index ->
                                getJSONObject(index)
                                    .run {
                                        // Keys are tested in this fixed order and only the first
                                        // one present is used, so a hit with both Author and Title
                                        // keys becomes an Author item.
                                        val item = when {
                                            has(SearchField.Author.value) -> getAutoCompleteItem(
                                                SearchField.Author,
                                                this
                                            )
                                            has(SearchField.Category.value) -> getAutoCompleteItem(
                                                SearchField.Category,
                                                this
                                            )

                                            has(SearchField.Genre.value) -> getAutoCompleteItem(
                                                SearchField.Genre,
                                                this
                                            )

                                            has(SearchField.Publisher.value) -> getAutoCompleteItem(
                                                SearchField.Publisher,
                                                this
                                            )

                                            has(SearchField.Title.value) -> getAutoCompleteItem(
                                                SearchField.Title,
                                                this
                                            )

                                            has(SearchField.CollectionTitle.value) -> getAutoCompleteItem(
                                                SearchField.CollectionTitle,
                                                this
                                            )

                                            has(SearchField.Narrator.value) -> getAutoCompleteItem(
                                                SearchField.Narrator,
                                                this
                                            )

                                            has(SearchField.Editor.value) -> getAutoCompleteItem(
                                                SearchField.Editor,
                                                this
                                            )

                                            has(SearchField.Translator.value) -> getAutoCompleteItem(
                                                SearchField.Translator,
                                                this
                                            )

                                            else -> null
                                        }

                                        // Drops hits with no known key, hits whose plain text is
                                        // the literal "null", and repeats; "Dune" as a Title and
                                        // as a CollectionTitle both stay because their types
                                        // differ.
                                        if (item != null
                                            && item.text != "null" && items.firstOrNull {
                                                it.text == item.text
                                                        && it.type == item.type
                                            } == null) {
                                            items = items.plus(item)
                                        }
                                    }
                            }
                        }
                }
                SuggestionSearchResponse(results = items)
            } catch (error: Throwable) {
                SuggestionSearchResponse(results = emptyList(), error = error)
            }
        }

        /**
         * Reads one object whose results array holds the hits directly, with no type detection,
         * "null" filter or dedupe; each hit needs _meta.id, _meta.score and name.snippet, or the
         * whole parse becomes an error response.
         */
        fun fromJSONToOrganization(data: JSONObject): SuggestionSearchResponse<AutoCompleteOrganization> {
            return try {
                data.getJSONArray(RESULTS).run {
                    val items = mutableListOf<AutoCompleteOrganization>()
                    (0 until length()).forEach { index ->
                        getJSONObject(index)
                            .run {
                                val id = getJSONObject(META).getString("id")


                                val text = getJSONObject("name").getString("snippet")
                                // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older
                                // devices use the one-argument overload; either way
                                // "<em>Ac</em>me" becomes "Acme".
                                val mainText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
                                } else {
                                    Html.fromHtml(text).toString()
                                }
                                val score = getJSONObject(META).getDouble(SCORE)
                                val raw = getJSONObject("name").getString(SNIPPET)

                                items.add(
                                    AutoCompleteOrganization(
                                        id = id,
                                        text = mainText,
                                        score = score,
                                        snippet = raw,
                                    )
                                )
                            }
                    }

                    SuggestionSearchResponse(results = items)
                }
            } catch (error: Throwable) {
                SuggestionSearchResponse(results = emptyList(), error = error)
            }
        }

        /**
         * Builds one book suggestion from the object under the field's key: text is the snippet
         * with its HTML removed, snippet is the same string unchanged, and score comes from _meta.
         * A missing key throws JSONException, which the caller turns into an error response.
         */
        private fun getAutoCompleteItem(field: SearchField, item: JSONObject): AutoCompleteSearchBook {
            val text = item.getJSONObject(field.value).getString(SNIPPET)
            val mainText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml(text).toString()
            }
            val score = item.getJSONObject(META).getDouble(SCORE)
            val raw = item.getJSONObject(field.value).getString(SNIPPET)

            return AutoCompleteSearchBook(
                text = mainText,
                score = score,
                snippet = raw,
                type = field,
            )
        }

        const val COUNT = "count"
        const val RESULTS = "results"
        const val META = "_meta"
        const val SCORE = "score"
        const val SNIPPET = "snippet"
        const val RAW = "raw"

        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionSearchResponse<*>> = object : Parcelable.Creator<SuggestionSearchResponse<*>> {
            override fun createFromParcel(parcel: Parcel): SuggestionSearchResponse<*> {
                // Reads in the order writeToParcel wrote: the count, that many Parcelables, then
                // the error.
                val size = parcel.readInt()
                val results = ArrayList<AutoCompleteItemBase?>(size)
                for(index in 0 until size) {
                    // The class's own loader is passed so that concrete AutoCompleteItemBase
                    // subclasses can be resolved.
                    val item = parcel.readParcelable<AutoCompleteItemBase>(
                        SuggestionSearchResponse::class.java.classLoader
                    )
                    results.add(item)
                }
                // Entries are kept exactly as read, null entries included
                @Suppress("UNCHECKED_CAST")
                val items = results as List<AutoCompleteItemBase>
                return SuggestionSearchResponse(
                    results = items,
                    error = parcel.readSerializable() as Throwable?,
                )
            }

            override fun newArray(size: Int): Array<SuggestionSearchResponse<*>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
