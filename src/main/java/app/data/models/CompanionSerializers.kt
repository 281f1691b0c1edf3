package app.data.models

import kotlinx.serialization.KSerializer

// The serialization plugin reads no Companion of a Java class: it gives a Java enum a serializer
// of its own, by constant name, and finds none for another Java class. Models name these in their
// UseSerializers; each hands on to the serializer of the Java class's Companion (for an enum, with
// the server's names).

@Suppress("UNCHECKED_CAST")
private fun <T> companion(serializer: KSerializer<*>): KSerializer<T> = serializer as KSerializer<T>

class ActivityStateSerializer : KSerializer<ActivityState> by companion(ActivityState.Companion.serializer())
class ActivityStatusSerializer : KSerializer<ActivityStatus> by companion(ActivityStatus.Companion.serializer())
class ApprovalStatusSerializer : KSerializer<ApprovalStatus> by companion(ApprovalStatus.Companion.serializer())
class AuthProviderSerializer : KSerializer<AuthProvider> by companion(AuthProvider.Companion.serializer())
class EventSubjectSerializer : KSerializer<EventSubject> by companion(EventSubject.Companion.serializer())
class ActivityScopeSerializer : KSerializer<ActivityScope> by companion(ActivityScope.Companion.serializer())
class NotificationTypeSerializer : KSerializer<NotificationType> by companion(NotificationType.Companion.serializer())
class ReadyStateSerializer : KSerializer<ReadyState> by companion(ReadyState.Companion.serializer())
class RouteStopTypeSerializer : KSerializer<RouteStopType> by companion(RouteStopType.Companion.serializer())
class SharingRestrictionSerializer : KSerializer<SharingRestriction> by companion(SharingRestriction.Companion.serializer())
class TriggerModeSerializer : KSerializer<TriggerMode> by companion(TriggerMode.Companion.serializer())
class PhoneMotionSettingsSerializer : KSerializer<PhoneMotionSettings> by companion(PhoneMotionSettings.Companion.serializer())
class UserIdCompanionSerializer : KSerializer<UserId> by companion(UserId.Companion.serializer())
class PrioritySerializer : KSerializer<Priority> by companion(Priority.Companion.serializer())
class SharingModeSerializer : KSerializer<SharingMode> by companion(SharingMode.Companion.serializer())
class ScheduleTypeSerializer : KSerializer<ScheduleType> by companion(ScheduleType.Companion.serializer())
class VisitStatusSerializer : KSerializer<VisitStatus> by companion(VisitStatus.Companion.serializer())
