/*
 * Keeps the generic List<FavoriteItemPointBean> type for Gson deserialisation.
 */
package com.cydalin.virtuallocation

import com.google.gson.reflect.TypeToken
import com.cydalin.favorite.FavoriteItemPointBean

class FavoriteListTypeToken : TypeToken<List<FavoriteItemPointBean>>()
