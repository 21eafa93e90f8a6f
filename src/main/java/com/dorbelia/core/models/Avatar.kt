/*
 * Holds an avatar's look: accessories, body, face, hair and skin parts, plus an active flag. The
 * companion acts as the Mapper. toMap nests each part under a key constant. fromMap reads those
 * nested maps back and fills any missing or wrongly typed part with a fixed fallback. Every set
 * method returns a new Avatar with one field replaced, so an instance is never changed in place.
 * The Parcel constructor must read fields in the same order that writeToParcel writes them.
 */
package com.dorbelia.core.models

import app.downloads.toInt
import android.os.Parcel
import android.os.Parcelable

class Avatar(
    override val id: String,
    val accessories: AvatarAccessories,
    val body: AvatarBodyOptions,
    val face: AvatarPartOptions,
    val hair: AvatarHairOptions,
    val skin: AvatarSkinOptions,
    val active : Boolean,
) : Mappable, Parcelable {
    /**
     * These constants are the map keys shared by toMap and fromMap, so renaming one stops fromMap
     * from finding entries that toMap wrote with the old name.
     */
    companion object : Mapper {
        const val ACTIVE = "active"
        const val ID = "id"
        const val GLASSES = "glasses"
        const val FACE = "face"
        const val STYLE = "style"
        const val COLOR = "color"
        const val HAIR = "hair"
        const val BODY = "body"
        const val SKIN = "skin"
        const val SKIN_TONE = "skin_tone"
        const val ACCESSORIES = "accessories"

        @JvmField
        val CREATOR: Parcelable.Creator<Avatar> = Creator()

        /**
         * fromMap's fallbacks differ from this default (face id 1 not 5, hair style Long not
         * Short, active true not false), so a map missing those parts does not produce this
         * avatar.
         */
        val default = Avatar(
            accessories = AvatarAccessories(
                glasses = AvatarPartOptions(-1),
            ),
            body = AvatarBodyOptions(
                color = "#FF6672",
            ),
            face = AvatarPartOptions(
                id = 5,
            ),
            hair = AvatarHairOptions(
                id = 1,
                color = "#000000",
                style =  AvatarHairStyle.Short
            ),
            id = "",
            skin = AvatarSkinOptions(
                skinTone = "#F6DBC4",
            ),
            active = false
        )

        /**
         * obj must be an Avatar or the cast throws. The id is not written, because it travels as
         * the key later passed to fromMap. Face and glasses keep only their ids here, not their
         * colors.
         */
        override fun toMap(obj: Mappable): Map<String, Any?> {
            val value = obj as Avatar
            return mapOf(
                ACCESSORIES to mapOf(
                    GLASSES to mapOf(
                        ID to value.accessories.glasses.id,
                    ),
                ),
                BODY to mapOf(
                    COLOR to value.body.color,
                ),
                FACE to mapOf(
                    ID to value.face.id,
                ),
                HAIR to mapOf(
                    COLOR to value.hair.color,
                    ID to value.hair.id,
                    STYLE to value.hair.style.value,
                ),
                SKIN to mapOf(
                    SKIN_TONE to value.skin.skinTone,
                ),
                ACTIVE to value.active,
            )
        }

        /**
         * Every read uses a safe cast, so a missing or wrongly typed entry becomes null instead of
         * throwing, and that part takes its fallback. key becomes the avatar id.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): Avatar {
            val accessories = data[ACCESSORIES] as? Map<String, Any?>
            val glasses = accessories?.get(GLASSES) as? Map<String, Any?>
            val hair = data[HAIR] as? Map<String, Any?>
            val face = data[FACE] as? Map<String, Any?>
            val body = data[BODY] as? Map<String, Any?>
            val skin = data[SKIN] as? Map<String, Any?>
            // A map without an active entry, or with a non-Boolean one, reads as active.
            val active = data[ACTIVE] as? Boolean ?: true

            return Avatar(
                active = active,
                accessories = accessories?.let {
                    AvatarAccessories(
                        glasses = glasses?.let {
                            AvatarPartOptions(
                                id = it[ID].toInt() ?: -1
                            )
                        } ?: AvatarPartOptions(-1)
                    )
                } ?: AvatarAccessories(
                    glasses = AvatarPartOptions(
                        id = -1
                    )
                ),
                body = body?.let {
                    AvatarBodyOptions(
                        color = it[COLOR] as? String ?: "#FF6672"
                    )
                } ?: AvatarBodyOptions(
                    color = "#FF6672"
                ),
                face = face?.let {
                    AvatarPartOptions(
                        id = it[ID].toInt() ?: 1
                    )
                } ?: AvatarPartOptions(
                    id = 1
                ),
                hair = hair?.let {
                    // Example: {"style": "SHORT"} matches Short ignoring case, and the missing id
                    // and color become 1 and "#000000". An unknown style, or no hair map at all,
                    // gives Long.
                    AvatarHairOptions(
                        id = it[ID].toInt() ?: 1,
                        style = AvatarHairStyle.from(it[STYLE] as? String),
                        color = it[COLOR] as? String ?: "#000000"
                    )
                } ?: AvatarHairOptions(
                    id = 1,
                    style =  AvatarHairStyle.Long,
                    color = "#000000"
                ),
                id = key,
                skin = skin?.let {
                    AvatarSkinOptions(
                        skinTone = it[SKIN_TONE] as? String ?: "#F6DBC4"
                    )
                } ?: AvatarSkinOptions(
                    skinTone = "#F6DBC4"
                ),
            )
        }
    }

    /**
     * The id and the face and glasses colors are ignored, so two avatars under different keys with
     * the same look compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Avatar && this.face.id == other.face.id
                && this.accessories.glasses.id == other.accessories.glasses.id
                && this.skin.skinTone == other.skin.skinTone
                && this.hair.style == other.hair.style
                && this.hair.color == other.hair.color
                && this.hair.id == other.hair.id
                && this.body.color == other.body.color
                && this.active == other.active
    }

    /**
     * Hashes a list of exactly the eight values equals compares, so equal avatars hash alike;
     * change both methods together.
     */
    override fun hashCode(): Int {
        return listOf(
            face.id, accessories.glasses.id, skin.skinTone, hair.style,
            hair.color, hair.id, body.color, active,
        ).hashCode()
    }

    override fun toString(): String {
        return "Avatar(id='$id', active='$active', accessories=$accessories, body=$body, face=$face, hair=$hair, skin=$skin)"
    }

    /**
     * Reads in writeToParcel's order: id, accessories, body, face, hair, skin, active. Face goes
     * through readParcelable because it was written with writeParcelable, which adds class info.
     * The other parts are written bare and read straight from their CREATOR. A null id or face
     * makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AvatarAccessories.CREATOR.createFromParcel(parcel),
        AvatarBodyOptions.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<AvatarPartOptions>(Avatar::class.java.classLoader)!!,
        AvatarHairOptions.CREATOR.createFromParcel(parcel),
        AvatarSkinOptions.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        accessories.writeToParcel(parcel, flags)
        body.writeToParcel(parcel, flags)
        parcel.writeParcelable(face, flags)
        hair.writeToParcel(parcel, flags)
        skin.writeToParcel(parcel, flags)
        // Stored as 1 or 0 because the constructor reads it back as readInt() != 0.
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each set method copies every other field unchanged into a new Avatar.
     */
    fun setAccessories(accessories: AvatarAccessories) = Avatar(
        id, accessories, body, face, hair, skin, active,
    )

    fun setActive(active: Boolean) = Avatar(
        id, accessories, body, face, hair, skin, active,
    )

    fun setBody(body: AvatarBodyOptions) = Avatar(
        id, accessories, body, face, hair, skin, active
    )

    fun setFace(face: AvatarPartOptions) = Avatar(
        id, accessories, body, face, hair, skin, active
    )

    /**
     * Changes only the face id and keeps the current face color through AvatarPartOptions.setId.
     */
    fun setFace(faceId: Int) = Avatar(
        id, accessories, body, this.face.setId(faceId), hair, skin, active
    )

    fun setHair(hair: AvatarHairOptions) = Avatar(
        id, accessories, body, face, hair, skin, active,
    )

    /**
     * hair is typed AvatarHairOptions, so its setColor override runs and keeps the hair id and
     * style.
     */
    fun setHairColor(color: String?) = Avatar(
        id, accessories, body, face, this.hair.setColor(color), skin, active,
    )

    fun setId(id: String) = Avatar(
        id, accessories, body, face, hair, skin, active,
    )

    fun setSkin(skin: AvatarSkinOptions) = Avatar(
        id, accessories, body, face, hair, skin, active,
    )

    class Creator : Parcelable.Creator<Avatar> {
        override fun createFromParcel(parcel: Parcel): Avatar {
            return Avatar(parcel)
        }

        override fun newArray(size: Int): Array<Avatar?> {
            return arrayOfNulls(size)
        }
    }
}
