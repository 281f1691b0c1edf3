/*
 * Holds one Function3 class whose invoke draws one of nine UI bodies, picked by switchIndex, and
 * uses captured, secondary and tertiary as that body's inputs. Each call casts p2 to the C0.q_2
 * composer and p3 to an Int. It may run only composer.T() when the p3 mask test passes and
 * composer.G() returns true. Click and change handlers are small objects such as
 * AnswerClickAction, ActionThunk, StateThunk and InvokeAndResetFlag. They are stored with
 * composer.j0 and read back with composer.P(), so they are reused until their inputs change. The
 * three captured values mean something different in each branch, so the caller must pair them with
 * the matching switchIndex, or the casts throw ClassCastException.
 */
package app.compose

import C0.i0_2
import C0.j0_2
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.actions.ActionThunk
import app.buttons.AppButtons
import app.callbacks.CallbackThunk
import app.checkin.ui.CheckInComponents
import app.checkin.ui.Success2
import app.components.HeaderComponents
import app.forms.InvokeAndResetFlag
import app.compose.screens.HomeTab
import app.compose.screens.HomeTabContent
import app.data.models.AgeCategory
import app.data.models.ExtendedText
import app.data.models.TextAnswer
import app.menus.MenuItemLabel
import app.model.AppConfig
import app.model.AppLocals
import app.model.UserProfile
import app.profile.EditableField
import app.profile.ProfileComposables
import app.profile.StateSetter
import app.settings.ui.SaveFieldAction
import app.settings.ui.SettingsState
import app.state.StateThunk
import app.util.PermissionActions
import app.widgets.DropdownItemText
import com.google.android.gms.internal.play_billing.a0_2
import f0.B_2
import f0.b0_2
import f0.d0_2
import f0.m0_2
import f0.v_2
import f0.y_2
import app.ui5.J6_2
import app.ui5.M6_2
import app.ui5.N6_2
import app.ui5.a5_2
import app.ui5.g6_2
import app.ui5.i7_2
import app.ui5.l7_2
import app.ui5.o5_2
import app.ui5.s7_2
import app.ui5.t5_2
import app.ui5.w5_2
import s0.B2_2
import s0.Y_2
import s0.c2_2
import s0.x3_2
import s0.y3_2
import s0.z3_2
import V0.K_2
import y0.D2_2
import y0.S4_2
import y0.T1_2
import y0.T4_2
import y0.k4_2
import java.text.DateFormat
import kotlin.math.roundToInt
import androidx.compose.ui.Modifier

// Compiled form of several composable lambdas; switchIndex selects which body runs.
// Group keys, change masks and default masks are those the Compose compiler emits.
class ComposeLambda(val captured: Any?, val secondary: Any?, val tertiary: Any?, val switchIndex: Int) :
	Function3<Any?, Any?, Any?, Any?> {
	/**
	 * Every branch returns Unit. p1 is the branch's scope or value, p2 must be a C0.q_2 and p3
	 * must be a Number; a wrong type in any of them throws before anything is drawn.
	 */
	override fun invoke(
		p1: Any?, p2: Any?,
		p3: Any?
	): Any? {
		// These three values are read once and shared by the branches below. empty is the value
		// that composer.P() is compared against to decide whether a cached object must be built.
		val alignStart = O0.b_2.m
		val modifier = Modifier
		val empty: j0_2 = C0.m_2.a
		
		// Local copies of the constructor values are read once here so that each branch casts them
		// from the same source.
		val third = tertiary
		val second = secondary
		val first = captured
		
		// Any switchIndex other than 0 to 7, including negative values, falls through to the final
		// list-based dropdown branch.
		when (switchIndex) {
			// Text answer block: shows the given answer or a placeholder button
			0 -> {
				val scope = p1 as B_2
				val composer = p2 as C0.q_2
				val changed = (p3 as Number).toInt()
				// 0x11 is 17, so the test holds only when bit 16 is set and bit 1 is clear. For
				// example, p3 = 16 gives 16 and 17 = 16, and composer.T() runs if composer.G() is
				// true; p3 = 17 gives 17, so the body always runs.
				if ((changed and 0x11) == 16 && composer.G()) {
					composer.T()
				} else {
					val answers = (first as AppUiState).answers
					val question = second as ExtendedText
					// A missing entry, or one that is not a TextAnswer, gives null here, and the
					// placeholder branch is taken.
					val answer = answers[question.id] as? TextAnswer
					val text = answer?.text
					
					val launcher = third as e.h_2
					// Text made only of whitespace counts as no answer and also leads to the
					// placeholder button.
					if (text != null && !text.isBlank()) {
						composer.Z(718412628)
						val textModifier = Modifier
						composer.Z(718416907)
						// The handler is rebuilt when any of the question, the text or the
						// launcher is reported changed. Otherwise the object read from
						// composer.P() is reused, unless it is the empty value.
						val invalid = composer.h(question) or composer.f(text) or composer.h(launcher)
						var cached = composer.P()
						if (invalid || cached === empty) {
							// The last argument 1 marks the edit-existing-answer case; the
							// placeholder branch below passes 0 with the same other inputs.
							cached = AnswerClickAction(question, text, launcher, 1)
							composer.j0(cached)
						}
						val onClick = cached as Function0<*>
						composer.q(false)
						// The answer text fills the full width, is clickable through onClick and
						// is padded by the size from dimension resource 2131166019.
						x3_2.b(
							text,
							androidx.compose.foundation.layout.a_2.j(
								androidx.compose.foundation.layout.c_2.c(
									androidx.compose.foundation.d_2.c(textModifier, false, null, null, onClick, 7),
									1.0f
								),
								Lb.b_2.b(2131166019, composer)
							),
							0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
							composer, 0, 0, 131068
						)
						composer.q(false)
					} else {
						composer.Z(718394465)
						val placeholder = question.placeholder
						// A question with no placeholder falls back to this fixed prompt.
						val label = placeholder ?: "Type your answer here..."
						composer.Z(718400169)
						val invalid = composer.h(question) or composer.f(text) or composer.h(launcher)
						var cached = composer.P()
						if (invalid || cached === empty) {
							cached = AnswerClickAction(question, text, launcher, 0)
							composer.j0(cached)
						}
						val onClick = cached as Function0<*>
						composer.q(false)
						N6_2.d(label, null, false, onClick, composer, 0, 6)
						composer.q(false)
					}
				}
				return Unit
			}
			
			// Permission result handling
			1 -> {
				val granted = p1 as Boolean
				val composer = p2 as C0.q_2
				val changed = (p3 as Number).toInt()
				// If the low bits (6) of p3 are clear, 4 is ORed in when composer.g(granted) is
				// true and 2 otherwise, before the result is masked with 0x13 (19). For example,
				// p3 = 16 with g false gives 18, and 18 and 19 = 18, so the skip test is tried;
				// with g true it gives 20, and 20 and 19 = 16, so the body runs.
				if (((if ((6 and changed) == 0) changed or (if (composer.g(granted)) 4 else 2) else changed) and 0x13) == 18
					&& composer.G()
				) {
					composer.T()
				} else {
					// onPermissionResult runs only when permission was granted and the flag held
					// in secondary is still false. The flag in tertiary is cleared on every run of
					// the body, granted or not.
					if (granted && !((second as i0_2).value as Boolean)) {
						PermissionActions.onPermissionResult(first as Context)
					}
					(third as i0_2).value = false
				}
				return Unit
			}
			
			// Lazy list header item
			2 -> {
				val itemScope = p1 as androidx.compose.foundation.lazy.a_2
				val composer = p2 as C0.q_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && composer.G()) {
					composer.T()
				} else {
					val header = HeaderComponents
					val organisation = (second as SettingsState).organisation
					var title = organisation?.title
					// The organisation title is passed on only when it is non-null, is not the
					// literal "app" and tertiary is null. Any non-null list in tertiary hides the
					// title.
					if (title == null || title == "app" || third as List<*>? != null) {
						title = null
					}
					// The first String captured is the header text, and title is the optional
					// second line. The trailing 243 is passed through unchanged with the composer.
					header.sectionHeader(
						null,
						0L,
						first as String,
						title,
						0L,
						false,
						null,
						null,
						composer,
						0,
						243
					)
				}
				return Unit
			}
			
			// Navigation bar items
			3 -> {
				val rowScope = p1 as d0_2
				val composer = p2 as C0.q_2
				var changed = (p3 as Number).toInt()
				// When bits 6 of p3 are clear, they are filled from composer.f(rowScope): 4 if it
				// reports true, else 2. This is the same mask rule as the permission branch.
				if ((6 and changed) == 0) {
					changed = changed or
							if (composer.f(rowScope)) 4 else 2
				}
				if ((changed and 0x13) == 18 && composer.G()) {
					composer.T()
				} else {
					// Each tab in first is compared by identity with secondary, so a tab equal in
					// value but not the same instance is not shown as selected.
					for (tab in first as List<HomeTab>) {
						val selected = tab === second as HomeTab
						composer.Z(-719240362)
						val onSelect = third as Function1<*, *>
						// The click thunk is rebuilt per tab when either the callback or that tab
						// is reported changed. ActionThunk kind 27 is created with the tab and
						// callback it will use.
						val invalid = composer.f(onSelect) or composer.f(tab)
						var cached = composer.P()
						if (invalid || cached === empty) {
							cached = ActionThunk(27, tab, onSelect)
							composer.j0(cached)
						}
						val onClick = cached as Function0<*>
						composer.q(false)
						// Both slot lambdas come from HomeTabContent for the same tab, with modes
						// 0 and 1. The last argument keeps only bits 0xe of changed and ORs in
						// 0x180c00; for example, changed = 4 gives 4 or 0x180c00.
						D2_2.b(
							rowScope,
							selected,
							onClick,
							K0.h_2.b(755285425, HomeTabContent(tab, 0), composer),
							null,
							false,
							K0.h_2.b(-190800652, HomeTabContent(tab, 1), composer),
							false,
							null,
							null,
							composer,
							changed and 0xe or 0x180c00
						)
					}
				}
				return Unit
			}
			
			// List item with headline and supporting text
			4 -> {
				val scope = p1 as v_2
				val composer = p2 as C0.q_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && composer.G()) {
					composer.T()
				} else {
					// A column-like layout is built here from f0.l.c and alignStart. Its measure
					// policy, locals, composite key and modifier are each written through the n1.k
					// setters.
					val measurePolicy = y_2.a(f0.l.c, alignStart, composer, 0)
					val compositeKey = composer.P
					val localMap = composer.m()
					val materialized = O0.a_2.d(composer, modifier)
					val constructor = n1.k.b
					// If composer.a is null, C0.e_2.x() is called and a NullPointerException is
					// thrown, so no node is started.
					if (composer.a == null) {
						C0.e_2.x()
						throw NullPointerException()
					}
					composer.d0()
					// When composer.O is true, the node is created through composer.l with the
					// constructor; otherwise composer.m0() is called instead.
					if (composer.O) {
						composer.l(constructor)
					} else {
						composer.m0()
					}
					C0.e_2.J(composer, measurePolicy, n1.k.g)
					C0.e_2.J(composer, localMap, n1.k.f)
					val setCompositeKeyHash = n1.k.j
					// The key hash setter is applied only when composer.O is true or the stored
					// value read by P() differs from compositeKey.
					if (composer.O || composer.P() != compositeKey) {
						Y.a_2.v(compositeKey, composer, compositeKey, setCompositeKeyHash)
					}
					C0.e_2.J(composer, materialized, n1.k.d)
					// Both lines are produced by applying a captured function to the same
					// secondary value: first gives the headline and third gives the supporting
					// text. The cast throws if either function returns a non-String.
					x3_2.b(
						(first as Function1<Any?, Any?>).invoke(second) as String,
						null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
						composer, 0, 0, 131070
					)
					a0_2.w(2131166020, composer, modifier, composer)
					x3_2.b(
						(third as Function1<Any?, Any?>).invoke(second) as String,
						null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						(composer.k(z3_2.b) as y3_2).l,
						composer, 0, 0, 65534
					)
					composer.q(true)
				}
				return Unit
			}
			
			// Check-in details screen
			5 -> {
				val scope = p1 as v_2
				val composer = p2 as C0.q_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 &&
					composer.G()
				) {
					composer.T()
				} else {
					// The column fills the width and is padded by dimension 2131165356. It centres
					// its children horizontally, unlike the other layouts here, which use
					// alignStart.
					val paddedModifier = androidx.compose.foundation.layout.a_2.j(
						androidx.compose.foundation.layout.c_2.c,
						Lb.b_2.b(2131165356, composer)
					)
					val alignCenter = O0.b_2.n
					val columnPolicy = y_2.a(f0.l.c, alignCenter, composer, 48)
					val compositeKey = composer.P
					val localMap = composer.m()
					val materialized = O0.a_2.d(composer, paddedModifier)
					val constructor = n1.k.b
					if (composer.a == null) {
						C0.e_2.x()
						throw NullPointerException()
					}
					composer.d0()
					if (composer.O) {
						composer.l(constructor)
					} else {
						composer.m0()
					}
					val setMeasurePolicy = n1.k.g
					C0.e_2.J(composer, columnPolicy, setMeasurePolicy)
					val setLocalMap = n1.k.f
					C0.e_2.J(composer, localMap, setLocalMap)
					val setCompositeKeyHash = n1.k.j
					if (composer.O || composer.P() != compositeKey) {
						Y.a_2.v(compositeKey, composer, compositeKey, setCompositeKeyHash)
					}
					val setModifier = n1.k.d
					C0.e_2.J(composer, materialized, setModifier)
					f0.e_2.b(composer, B_2.c(modifier))
					composer.Z(-630889599)
					composer.Z(2110632194)
					val userLocal = AppLocals.LocalUserProfile
					val profile = composer.k(userLocal) as UserProfile
					composer.q(false)
					val showIndicator: Boolean
					// showIndicator is true only for a profile whose age category is not MINOR and
					// whose guardian is non-null. In that case the progress indicator replaces the
					// image.
					if (profile.ageCategory != AgeCategory.MINOR) {
						composer.Z(2110632194)
						val currentProfile = composer.k(userLocal) as UserProfile
						composer.q(false)
						showIndicator = currentProfile.guardian != null
					} else {
						showIndicator = false
					}
					composer.q(false)
					val blendFilters = V0.m_2.a
					if (showIndicator) {
						composer.Z(-630883639)
						J6_2.a(
							androidx.compose.foundation.layout.c_2.f(
								androidx.compose.foundation.layout.c_2.c(modifier, 0.5f), 0, 96
							),
							true, null, composer, 54, 4
						)
						composer.q(false)
					} else {
						composer.Z(-630876048)
						val painter = t5_2.b(2131231010, composer)
						val description = w5_2.n(2131820710, composer)
						val clipped = g6_2.c(modifier, m0.f_2.a)
						val colorsLocal = s0.a0_2.a
						val imageModifier = androidx.compose.foundation.layout.a_2.j(
							androidx.compose.foundation.layout.c_2.n(
								androidx.compose.foundation.a_2.a(clipped, (composer.k(colorsLocal) as Y_2).e(), K_2.a),
								144
							),
							Lb.b_2.b(2131165356, composer)
						)
						val tint = (composer.k(colorsLocal) as Y_2).g()
						val filter: ColorFilter
						// On API 29 and above the filter comes from blendFilters.a with the tint
						// and mode 5. Below that, a PorterDuffColorFilter is built from the
						// converted colour and mode. The same choice is repeated for the white
						// upload icon further down.
						if (Build.VERSION.SDK_INT >= 29) {
							filter = blendFilters.a(tint, 5)
						} else {
							val argb = K_2.E(tint)
							val mode = K_2.I(5)
							filter = PorterDuffColorFilter(argb, mode)
						}
						i7_2.a(painter, description, imageModifier, null, null, 0.0f, V0.l(tint, 5, filter), composer, 0, 56)
						composer.q(false)
					}
					a0_2.w(2131165784, composer, modifier, composer)
					val title = w5_2.n(2131820710, composer)
					val titleModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
					val colorsLocal = s0.a0_2.a
					x3_2.b(
						title, titleModifier, (composer.k(colorsLocal) as Y_2).e(), 0L, null, null, null, 0L, null,
						H1.i_2(3), 0L, 0, false, 0, 0, null, (composer.k(z3_2.b) as y3_2).g,
						composer, 48, 0, 65016
					)
					f0.e_2.b(composer, B_2.c(modifier))
					composer.Z(-630840867)
					// The upload-progress row, with its icon, bar and spacing, is drawn only when
					// first holds a Float. A null value omits the whole row.
					val progress = first as Float?
					if (progress != null) {
						val floatValue = progress.toFloat()
						val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
						val alignCenterVertically = O0.b_2.k
						val rowPolicy = b0_2.a(f0.l.a, alignCenterVertically, composer, 48)
						val rowKey = composer.P
						val rowLocalMap = composer.m()
						val rowMaterialized = O0.a_2.d(composer, rowModifier)
						composer.d0()
						if (composer.O) {
							composer.l(constructor)
						} else {
							composer.m0()
						}
						C0.e_2.J(composer, rowPolicy, setMeasurePolicy)
						C0.e_2.J(composer, rowLocalMap, setLocalMap)
						if (composer.O || composer.P() != rowKey) {
							Y.a_2.v(rowKey, composer, rowKey, setCompositeKeyHash)
						}
						C0.e_2.J(composer, rowMaterialized, setModifier)
						val uploadIcon = t5_2.b(2131230995, composer)
						val iconModifier = androidx.compose.foundation.layout.c_2.r(modifier, 24)
						val white = V0.t_2.d
						val filter: ColorFilter
						if (Build.VERSION.SDK_INT >= 29) {
							filter = blendFilters.a(white, 5)
						} else {
							val argb = K_2.E(white)
							val mode = K_2.I(5)
							filter = PorterDuffColorFilter(argb, mode)
						}
						i7_2.a(
							uploadIcon, "Photo upload progress", iconModifier, null, null, 0.0f,
							V0.l(white, 5, filter), composer, 1573296, 56
						)
						f0.e_2.b(
							composer,
							androidx.compose.foundation.layout.c_2.r(modifier, Lb.b_2.b(2131165784, composer))
						)
						val barModifier = g6_2.c(
							androidx.compose.foundation.layout.c_2.e(
								androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 12
							),
							m0.f_2.a(4)
						)
						// The bar is drawn in white on a track of white at alpha 0.2, at a height
						// of 12 with corners of 4.
						c2_2.c(floatValue, 0, 3456, white, V0.t_2.b(0.2f, white), composer, barModifier)
						composer.q(true)
						f0.e_2.b(
							composer,
							androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165784, composer))
						)
					}
					composer.q(false)
					
					val success = second as Success2
					val checkIn = success.checkIn
					composer.Z(-630802579)
					val components = CheckInComponents
					val note = checkIn.note
					// Blank notes are skipped. A note starting with "#flight " gets a different
					// icon and has that prefix removed; for example, "#flight XY1" is shown as
					// "XY1".
					if (note != null && !note.isBlank()) {
						components.detailRow(
							t5_2.b(if (note.startsWith("#flight ")) 2131230997 else 2131230987, composer),
							w5_2.n(2131821223, composer),
							if (note.startsWith("#flight ")) note.removePrefix("#flight ") else note,
							composer,
							3072
						)
						a0_2.w(2131165784, composer, modifier, composer)
					}
					composer.q(false)
					val location = checkIn.location()
					val locationIcon = t5_2.b(2131230978, composer)
					val locationLabel = w5_2.n(2131820992, composer)
					composer.Z(-630769726)
					val locationText: String
					// The coordinates or address are shown unless location is null or
					// averageAccuracy() is above 100.0. A NaN accuracy fails the > test, so its
					// location is still shown.
					if (location != null && !(checkIn.averageAccuracy() > 100.0)) {
						val address = success.address
						// If there is an address, it is formatted with o5_2.b. Otherwise the raw
						// latitude and longitude are joined by a comma, such as "51.5,-0.1".
						locationText = address?.let { o5_2.b(it) }
							?: (location.latitude.toString() + "," + location.longitude)
					} else {
						locationText = w5_2.n(2131820970, composer)
					}
					composer.q(false)
					components.detailRow(locationIcon, locationLabel, locationText, composer, 3072)
					a0_2.w(2131165784, composer, modifier, composer)
					composer.Z(-630756040)
					var cachedFormat = composer.P()
					// The DateFormat is created only when the slot holds the empty value, with no
					// change check. The same instance is then reused on every later run at this
					// position.
					if (cachedFormat === empty) {
						cachedFormat = DateFormat.getDateTimeInstance()
						composer.j0(cachedFormat)
					}
					val format = cachedFormat as DateFormat
					composer.q(false)
					val timeIcon = t5_2.b(2131230958, composer)
					composer.Z(-922214273)
					val config = composer.k(AppLocals.LocalAppConfig) as AppConfig
					composer.q(false)
					// The timestamp label text comes from the app config's terms, read from
					// LocalAppConfig at this point.
					val timeLabel = s7_2.b(config.terms.timestamp)
					val timeText = format.format(checkIn.createdAt)
					components.detailRow(timeIcon, timeLabel, timeText, composer, 3072)
					a0_2.w(2131165784, composer, modifier, composer)
					components.detailRow(
						t5_2.b(2131231012, composer),
						"Average accuracy",
						checkIn.averageAccuracy().let { if (it.isNaN()) "Unknown" else it.roundToInt().toString() + "m accuracy (approx.)" },
						composer,
						3120
					)
					f0.e_2.b(composer, B_2.c(modifier))
					f0.e_2.b(
						composer,
						androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165784, composer))
					)
					val buttonModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
					val buttonText = w5_2.n(2131820728, composer)
					val buttonColor = (composer.k(colorsLocal) as Y_2).g()
					composer.Z(-630720159)
					val onDone = third as Function1<*, *>
					// The done handler depends only on onDone. CallbackThunk kind 23 is rebuilt
					// when that callback is reported changed.
					val invalid = composer.f(onDone)
					var cached = composer.P()
					if (invalid || cached === empty) {
						cached = CallbackThunk(23, onDone)
						composer.j0(cached)
					}
					val onClick = cached as Function0<*>
					composer.q(false)
					M6_2.b(
						buttonModifier,
						buttonText,
						false,
						buttonColor,
						true,
						onClick,
						composer,
						24582,
						4
					)
					composer.q(true)
				}
				return Unit
			}
			
			// Bottom sheet for editing a single field
			6 -> {
				val scope = p1 as B_2
				val composer = p2 as C0.q_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 &&
					composer.G()
				) {
					composer.T()
				} else {
					val padded = androidx.compose.foundation.layout.a_2.j(modifier, Lb.b_2.b(2131165784, composer))
					// The padded column also gets the insets value read from f0.d_2.e(composer).k,
					// so the sheet content is laid out with that inset applied.
					val insetModifier = m0_2.a(padded, f0.d_2.e(composer).k)
					val measurePolicy = y_2.a(f0.l.c, alignStart, composer, 0)
					val compositeKey = composer.P
					val localMap = composer.m()
					val materialized = O0.a_2.d(composer, insetModifier)
					val constructor = n1.k.b
					if (composer.a == null) {
						C0.e_2.x()
						throw NullPointerException()
					}
					composer.d0()
					if (composer.O) {
						composer.l(constructor)
					} else {
						composer.m0()
					}
					val setMeasurePolicy = n1.k.g
					C0.e_2.J(composer, measurePolicy, setMeasurePolicy)
					val setLocalMap = n1.k.f
					C0.e_2.J(composer, localMap, setLocalMap)
					val setCompositeKeyHash = n1.k.j
					if (composer.O || composer.P() != compositeKey) {
						Y.a_2.v(compositeKey, composer, compositeKey, setCompositeKeyHash)
					}
					val setModifier = n1.k.d
					C0.e_2.J(composer, materialized, setModifier)
					k4_2.b(
						w5_2.n(2131820919, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
						0, null, (composer.k(T4_2.a) as S4_2).g, composer, 0, 0, 65534
					)
					a0_2.w(2131165784, composer, modifier, composer)
					k4_2.b(
						w5_2.n(2131820918, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
						0, null, null, composer, 0, 0, 131070
					)
					a0_2.w(2131165784, composer, modifier, composer)
					composer.Z(-143748745)
					var cachedField = composer.P()
					val policy = j0_2.e
					// The field text is seeded from EditableField.value only when the slot is
					// empty. If first later holds a different value, the text already typed is
					// kept.
					if (cachedField === empty) {
						cachedField = C0.e_2.C((first as EditableField).value, policy)
						composer.j0(cachedField)
					}
					val fieldState = cachedField as i0_2
					// showError starts as false and stays false until an action outside this
					// block, here SaveFieldAction, sets it.
					var cachedShowError = B2_2.d(-143746255, composer, false)
					if (cachedShowError === empty) {
						cachedShowError = C0.e_2.C(false, policy)
						composer.j0(cachedShowError)
					}
					val showError = cachedShowError as i0_2
					composer.q(false)
					val error: String?
					if (l7_2.b(fieldState.value as String)) {
						composer.Z(-161048498)
						composer.q(false)
						error = null
					} else if ((fieldState.value as String).isBlank()) {
						error = m4.g_2.i(-143740863, 2131820849, composer, composer, false)
					} else {
						error = m4.g_2.i(-143738212, 2131820846, composer, composer, false)
					}
					val value = fieldState.value as String
					composer.Z(-143732259)
					var cachedSetter = composer.P()
					if (cachedSetter === empty) {
						cachedSetter = StateSetter(fieldState, 0)
						composer.j0(cachedSetter)
					}
					val onValueChange = cachedSetter as Function1<*, *>
					composer.q(false)
					// The error state is passed only when showError is set and an error exists.
					// Until the first save attempt, an invalid value is therefore not flagged.
					y0.N2_2.b(
						value,
						onValueChange,
						androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
						false,
						false,
						null,
						ProfileComposables.fieldLabel,
						null,
						null,
						null,
						null,
						null,
						null,
						(showError.value as Boolean) && error != null,
						null,
						null,
						null,
						false,
						0,
						0,
						null,
						null,
						null,
						composer,
						1573296,
						0,
						0,
						8380344
					)
					composer.Z(-143722362)
					// Once showError is true, this text is shown even when error is null; in that
					// case it shows as an empty string.
					if (showError.value as Boolean) {
						k4_2.b(
							error ?: "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
							0, null, null, composer, 0, 0, 131070
						)
					}
					composer.q(false)
					f0.e_2.b(
						composer,
						androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165784, composer))
					)
					val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
					// The button row uses arrangement f0.l.g with vertical alignment O0.b_2.j and
					// holds the cancel and save buttons.
					val rowPolicy = b0_2.a(f0.l.g, O0.b_2.j, composer, 6)
					val rowKey = composer.P
					val rowLocalMap = composer.m()
					val rowMaterialized = O0.a_2.d(composer, rowModifier)
					composer.d0()
					if (composer.O) {
						composer.l(constructor)
					} else {
						composer.m0()
					}
					C0.e_2.J(composer, rowPolicy, setMeasurePolicy)
					C0.e_2.J(composer, rowLocalMap, setLocalMap)
					if (composer.O || composer.P() != rowKey) {
						Y.a_2.v(rowKey, composer, rowKey, setCompositeKeyHash)
					}
					C0.e_2.J(composer, rowMaterialized, setModifier)
					composer.Z(-305294610)
					var cachedDismiss = composer.P()
					val sheetVisible = third as i0_2
					// The dismiss thunk is built once with the sheetVisible state from that first
					// run and is not rebuilt if tertiary later changes.
					if (cachedDismiss === empty) {
						cachedDismiss = StateThunk(sheetVisible, 29)
						composer.j0(cachedDismiss)
					}
					val onDismiss = cachedDismiss as Function0<*>
					composer.q(false)
					T1_2.l(
						onDismiss, null, false, null, null, null,
						null, null, null, ProfileComposables.cancelContent, composer, 805306374, 510
					)
					val saveText = w5_2.n(2131821361, composer)
					composer.Z(-305286584)
					val errorChanged = composer.f(error)
					val onSave = second as Function1<*, *>
					// The save action is rebuilt when the error or the save callback changes. It
					// receives the field, sheet and error states so it can update all three
					// itself.
					val invalid = errorChanged or composer.f(onSave)
					var cachedSave = composer.P()
					if (invalid || cachedSave === empty) {
						cachedSave = SaveFieldAction(error, onSave, fieldState, sheetVisible, showError)
						composer.j0(cachedSave)
					}
					val onSaveClick = cachedSave as Function0<*>
					composer.q(false)
					AppButtons.primary(null, saveText, false, 0L, false, onSaveClick, composer, 0, 29)
					// Two q(true) calls follow, matching in count the two d0() calls of this
					// branch, the row first and then the column.
					composer.q(true)
					composer.q(true)
				}
				return Unit
			}
			
			// Dropdown menu built from a string array
			7 -> {
				val scope = p1 as B_2
				
				val composer = p2 as C0.q_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 &&
					composer.G()
				) {
					composer.T()
				} else {
					val options = first as Array<String>
					// index counts the option's position and is fixed into each item's handler.
					// Duplicate strings still get distinct indices.
					var index = 0
					for (option in options) {
						val next = index + 1
						val itemText = K0.h_2.b(2109997743, DropdownItemText(option, 8), composer)
						composer.Z(1171733244)
						val onSelect = second as Function1<*, *>
						// Each item's handler is rebuilt when the callback changes or
						// composer.d(index) reports true. InvokeAndResetFlag receives the
						// callback, the index and the expanded state held in tertiary, with mode
						// 0.
						val invalid = composer.f(onSelect) or composer.d(index)
						var cached = composer.P()
						if (invalid || cached === empty) {
							val expanded = third as i0_2
							cached = InvokeAndResetFlag(onSelect, index, expanded, 0)
							composer.j0(cached)
						}
						val onClick = cached as Function0<*>
						composer.q(false)
						y0.n_2.a(itemText, onClick, null, null, null, false, null, null, null, composer, 6, 508)
						index = next
					}
				}
				return Unit
			}
			
			// Dropdown menu built from a list of strings
			else -> {
				val scope = p1 as B_2
				
				val composer = p2 as C0.q_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 &&
					composer.G()
				) {
					composer.T()
				} else {
					(first as ArrayList<*>).forEachIndexed { index, item ->
						val option = item as String
						composer.Z(-362493652)
						val onSelect = second as Function1<*, *>
						val invalid = composer.f(onSelect) or composer.d(index)
						var cached = composer.P()
						if (invalid || cached === empty) {
							val expanded = third as i0_2
							cached = InvokeAndResetFlag(onSelect, index, expanded, 1)
							composer.j0(cached)
						}
						val onClick = cached as Function0<*>
						composer.q(false)
						// The label slot is built from MenuItemLabel with mode 5 for each option.
						// 196608 is passed through with the composer.
						a5_2.b(
							onClick, null, false, null, null,
							K0.h_2.b(-321415953, MenuItemLabel(option, 5), composer),
							composer, 196608
						)
					}
				}
				return Unit
			}
		}
	}
}
