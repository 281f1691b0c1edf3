package app.di

import app.activity.FlowProvider
import app.codec.UtcDateCodec
import app.compose.BlockCipherTable
import app.data.models.Agreement
import app.data.models.Agreement2
import app.data.models.ExtendedText
import app.data.models.FreeText
import app.data.models.Markdown
import app.data.models.MultipleChoice
import app.data.models.MultipleChoiceAnswer
import app.data.models.RiskAssessment
import app.data.models.SingleChoice
import app.data.models.SingleChoice2
import app.data.models.TextAnswer
import app.data.models.YesNo
import app.data.models.YesNo2
import app.codec.UriCodec
import java.net.URI
import java.util.Date
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The risk assessment's sources (BlockCipherTable) that no @Inject constructor gives. No screen of
 * this build says that pre-start checks follow the risk assessment: its submit starts.
 */
@Module
@InstallIn(SingletonComponent::class)
object RiskAssessmentModule {
    @Provides
    @Named(BlockCipherTable.PRE_START)
    fun preStart(): FlowProvider = MutableStateFlow(false).let { FlowProvider { it } }

    /** The app's dates and URIs (a billing status's link), and the kinds of question and answer an assessment and a task carry, told apart by their "type". */
    val serializers = SerializersModule {
        contextual(Date::class, UtcDateCodec)
        contextual(URI::class, UriCodec)
        polymorphic(RiskAssessment.Question::class) {
            subclass(Agreement::class)
            subclass(FreeText::class)
            subclass(ExtendedText::class)
            subclass(SingleChoice2::class)
            subclass(MultipleChoice::class)
            subclass(YesNo2::class)
            subclass(Markdown::class)
        }
        polymorphic(RiskAssessment.Answer::class) {
            subclass(Agreement2::class)
            subclass(TextAnswer::class)
            subclass(SingleChoice::class)
            subclass(MultipleChoiceAnswer::class)
            subclass(YesNo::class)
        }
    }
}
