/*
 * Opens an ObjectBox database in a "database" folder under a given directory, declaring the whole
 * schema by hand with ModelBuilder and registering each entity's info object with BoxStoreBuilder.
 * Construction builds the store and then makes sure a root Folder exists. After that, callers
 * reach the store through callInTransaction, which hands each block to an actor on a single-thread
 * dispatcher, so blocks run one at a time in the order the actor takes them. A flag carried in the
 * coroutine context lets a block that is already running call callInTransaction again without
 * queueing behind itself.
 */
package com.brivirel.scanner.documents.db

import android.content.Context
import com.brivirel.scanner.documents.DocumentDispatchers
import com.brivirel.scanner.documents.db.dao.folderDao
import com.brivirel.scanner.documents.db.entities.DocValue_
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.FolderItem_
import com.brivirel.scanner.documents.db.entities.Folder_
import com.brivirel.scanner.documents.db.entities.Page_
import com.brivirel.scanner.documents.db.entities.Value_
import com.brivirel.scanner.documents.db.entities.contact.Contact_
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction_
import com.brivirel.scanner.documents.db.entities.highlight.Highlight_
import com.brivirel.scanner.documents.db.entities.sign.AttachedPathAction_
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature_
import com.brivirel.scanner.documents.db.entities.sign.LibraryPathAction_
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature_
import com.brivirel.scanner.documents.db.entities.text.TextBlock_
import com.brivirel.scanner.documents.db.entities.text.TextElement_
import com.brivirel.scanner.documents.db.entities.text.TextLine_
import com.brivirel.scanner.documents.entities.Path
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The internal constructor does all setup eagerly. Opening the store, seeding the root folder and
 * starting the actor all happen before the instance is returned, so any failure while opening the
 * database is thrown from the constructor.
 */
class BoxStoreWrapper internal constructor(context: Context, val directory: File) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so store is ready
     * before the init block below uses it.
     */
    val store = run {
        // A path that exists as a plain file fails this check with IllegalArgumentException. A
        // path that does not exist yet passes.
        require(!(directory.exists() && !directory.isDirectory))
        val modelBuilder = ModelBuilder()
        // The three last* calls name the highest entity, index and relation ids in the model, each
        // as an id and uid pair equal to the item it points at. Entity 17 is DocValue, index 24 is
        // DocValue's document index, and relation 3 is the one declared on Page.
        modelBuilder.lastEntityId(17, 5764651598748983815L)
        modelBuilder.lastIndexId(24, 8720370350096683417L)
        modelBuilder.lastRelationId(3, 8141757401215642441L)
        // Each entity block follows one pattern: the entity's id and uid, its highest property id
        // through lastPropertyId, one property call per stored field with its numeric type and
        // flags, and entityDone to close the block before the next entity starts.
        modelBuilder.entity("AttachedPathAction").apply {
            id(9, 7817884215675814933L).lastPropertyId(4, 3794581594294014110L)
            flags(1)
            property("id", 6).id(1, 1166848677750126358L).flags(1)
            property("type", 5).id(2, 2306773550529751347L).flags(2)
            property("points", 9).id(3, 380867419596153725L).flags(2)
            // The four-argument property form declares a to-one link by giving the stored id
            // field, the target entity name and the relation name. This one ties each path action
            // to its AttachedSignature and has its own index id.
            property("attachedSignatureId", "AttachedSignature", "attachedSignature", 11)
                .id(4, 3794581594294014110L)
                .flags(1544)
                .indexId(14, 2715636209438686689L)
            entityDone()
        }
        modelBuilder.entity("AttachedSignature").apply {
            // lastPropertyId names the highest property id, not the last one written. Here it is
            // 12, strokeWidth, although the properties with ids 4 to 9 come after it in the list.
            id(7, 7359295832378208686L).lastPropertyId(12, 2652928152661247679L)
            flags(1)
            property("id", 6).id(1, 5390960526070536727L).flags(1)
            property("pathWidth", 7).id(2, 5491716625203172844L)
            property("pathHeight", 7).id(3, 2852650408325373203L)
            property("color", 5).id(10, 1085578644784096683L).flags(2)
            property("colorInt", 5).id(11, 863327852786945395L).flags(2)
            property("strokeWidth", 7).id(12, 2652928152661247679L)
            property("top", 7).id(4, 5436168725629562143L)
            property("left", 7).id(5, 782329612459671796L)
            property("bottom", 7).id(6, 1019799256875245275L)
            property("right", 7).id(7, 753174948654985165L)
            property("libraryParentSignatureId", "LibrarySignature", "libraryParentSignature", 11)
                .id(8, 2498732570754323419L)
                .flags(1544)
                .indexId(12, 4604485927727995553L)
            // An attached signature links both to the LibrarySignature it came from and to the
            // Page it sits on, each through its own indexed id field.
            property("pageId", "Page", "page", 11)
                .id(9, 8773498271606285801L)
                .flags(1544)
                .indexId(13, 4217318711822845997L)
            entityDone()
        }
        // Contact keeps docId as a plain field rather than a declared to-one link, so the store
        // keeps no relation or index for it.
        modelBuilder.entity("Contact").apply {
            id(16, 5336268801678304206L).lastPropertyId(7, 3118739809158351806L)
            property("id", 6).id(1, 1834750872099221184L).flags(1)
            property("name", 9).id(2, 3986145280022934940L)
            property("company", 9).id(3, 4123340252800948624L)
            property("notes", 9).id(4, 7378597678028953032L)
            property("phones", 9).id(5, 3345549447452539917L).flags(2)
            property("mails", 9).id(6, 3746834618371930528L).flags(2)
            property("docId", 6).id(7, 3118739809158351806L)
            entityDone()
        }
        modelBuilder.entity("DocValue").apply {
            id(17, 5764651598748983815L).lastPropertyId(5, 4451179986868964491L)
            flags(1)
            property("id", 6).id(1, 5130190660247771945L).flags(1)
            // The key is indexed, so lookups by key can use the index; the value string has no
            // index.
            property("key", 9)
                .id(2, 6782220938121793127L)
                .flags(2048)
                .indexId(22, 4248646778967661117L)
            property("value", 9).id(3, 5640850532192708419L)
            // Index id 24 here is the one named by lastIndexId, the highest index in the model.
            property("documentId", "Document", "document", 11)
                .id(5, 4451179986868964491L)
                .flags(1544)
                .indexId(24, 8720370350096683417L)
            entityDone()
        }
        modelBuilder.entity("Document").apply {
            id(3, 8959170842508044196L).lastPropertyId(13, 825457020902155595L)
            flags(1)
            property("id", 6).id(1, 6575305026650009812L).flags(1)
            // Name and path are each indexed, so queries by either can use an index instead of
            // scanning every document.
            property("name", 9)
                .id(2, 7809791640863630121L)
                .flags(2048)
                .indexId(5, 8721957385398254691L)
            property("path", 9)
                .id(3, 3923671834204962613L)
                .flags(2050)
                .indexId(6, 3910095639690787845L)
            property("isSecured", 1).id(4, 3979721460220700136L)
            property("password", 9).id(13, 825457020902155595L)
            property("created", 6).id(5, 3966149882844638205L)
            property("lastModified", 6).id(6, 3735574955312046561L)
            property("lastOpenedTime", 6).id(8, 7113773028956148519L)
            property("lastSharedTime", 6).id(9, 3918879839007424456L)
            property("typedDataId", 6).id(11, 3799656975863783742L)
            property("docType", 5).id(12, 5167916185581593610L).flags(2)
            // Each document points at its containing Folder through parentId.
            property("parentId", "Folder", "parent", 11)
                .id(7, 3087423575736329994L)
                .flags(1544)
                .indexId(7, 4448505042216929122L)
            entityDone()
        }
        modelBuilder.entity("Folder").apply {
            id(1, 2111726079549420304L).lastPropertyId(5, 7079700611670318399L)
            flags(1)
            property("id", 6).id(1, 2702929903218870729L).flags(1)
            property("name", 9).id(2, 5155391214621844223L)
            property("path", 9)
                .id(3, 6707006991324792689L)
                .flags(2050)
                .indexId(2, 5949146066569742566L)
            property("lastModified", 6).id(5, 7079700611670318399L)
            // Folder's parentId targets Folder itself, which lets folders nest into a tree whose
            // top is the root folder seeded by the init block.
            property("parentId", "Folder", "parent", 11)
                .id(4, 3285749457311587680L)
                .flags(1544)
                .indexId(3, 5670686100495510148L)
            entityDone()
        }
        // FolderItem keeps itemId as a plain number next to a type string, with only its folder
        // declared as a link.
        modelBuilder.entity("FolderItem").apply {
            id(5, 3103885078404858540L).lastPropertyId(5, 7661305251548291925L)
            flags(1)
            property("id", 6).id(1, 2770560646654799578L).flags(1)
            property("type", 9).id(2, 1604651812023776842L).flags(2)
            property("itemId", 6).id(4, 8681008443674915893L)
            property("folderId", "Folder", "folder", 11)
                .id(5, 7661305251548291925L)
                .flags(1544)
                .indexId(9, 8001587773875399783L)
            entityDone()
        }
        // Highlight and Page point at each other: Highlight holds pageId here, and Page declares
        // highlightId further down.
        modelBuilder.entity("Highlight").apply {
            id(11, 2500124941676968291L).lastPropertyId(3, 1463338498962145891L)
            flags(1)
            property("id", 6).id(1, 1044969071820615153L).flags(1)
            property("pageId", "Page", "page", 11)
                .id(3, 1463338498962145891L)
                .flags(1544)
                .indexId(17, 7968859422716552532L)
            entityDone()
        }
        modelBuilder.entity("HighlightPathAction").apply {
            id(12, 621755492145390133L).lastPropertyId(8, 2247053410550165639L)
            flags(1)
            property("id", 6).id(1, 4452046249989274036L).flags(1)
            property("type", 5).id(2, 913122597141835805L).flags(2)
            property("points", 9).id(3, 3130010452298402972L).flags(2)
            property("highlightType", 5).id(4, 2289809728140125650L).flags(2)
            property("strokeWidth", 7).id(6, 8945937238966080406L)
            property("opacity", 5).id(7, 4163451460959107667L)
            property("color", 5).id(8, 2247053410550165639L).flags(2)
            // Each highlight path action belongs to one Highlight. Its property ids run to 8, with
            // highlightId at 5.
            property("highlightId", "Highlight", "highlight", 11)
                .id(5, 7796047257010684446L)
                .flags(1544)
                .indexId(18, 5288687504535437475L)
            entityDone()
        }
        modelBuilder.entity("LibraryPathAction").apply {
            id(10, 5343232295354129697L).lastPropertyId(4, 1966782208005570540L)
            flags(1)
            property("id", 6).id(1, 4524228331230071242L).flags(1)
            property("type", 5).id(2, 6400608554523836234L).flags(2)
            property("points", 9).id(3, 963014694129905393L).flags(2)
            property("librarySignatureId", "LibrarySignature", "librarySignature", 11)
                .id(4, 1966782208005570540L)
                .flags(1544)
                .indexId(15, 7805191241940517257L)
            entityDone()
        }
        // LibrarySignature declares no links of its own. AttachedSignature and LibraryPathAction
        // point at it instead.
        modelBuilder.entity("LibrarySignature").apply {
            id(8, 5648563297816831145L).lastPropertyId(6, 420010773616756160L)
            property("id", 6).id(1, 6633523614642021748L).flags(1)
            property("pathWidth", 7).id(2, 3089420053087383517L)
            property("pathHeight", 7).id(3, 7572084223937716275L)
            property("color", 5).id(4, 8750572223741123816L).flags(2)
            property("colorInt", 5).id(5, 2016129028970341413L).flags(2)
            property("strokeWidth", 7).id(6, 420010773616756160L)
            entityDone()
        }
        modelBuilder.entity("Page").apply {
            id(4, 6093599121459554670L).lastPropertyId(9, 4427842046001158566L)
            flags(1)
            property("id", 6).id(1, 3791415502362186442L).flags(1)
            property("number", 5).id(2, 4789793084100550529L)
            property("cropArea", 9).id(3, 3997482821974013150L).flags(2)
            property("pageId", 9).id(4, 6383402500237796817L)
            property("originalImageFileName", 9).id(5, 2249279882555500832L)
            property("croppedImageFileName", 9).id(6, 6459370152654466533L)
            property("imagesRotationAngleAfterCreation", 5).id(9, 4427842046001158566L)
            property("documentId", "Document", "document", 11)
                .id(7, 640192989829776231L)
                .flags(1544)
                .indexId(8, 1119396546294152950L)
            property("highlightId", "Highlight", "highlight", 11)
                .id(8, 1375854180644406170L)
                .flags(1544)
                .indexId(16, 5248821973668597321L)
            // relation declares a to-many link stored apart from the entity's fields: relation id
            // 3 with its uid, then the target entity's id and uid. Those are 4 and Page's own uid,
            // so this links pages to other pages.
            relation("pagesLocatedOnSameOriginalImage", 3, 8141757401215642441L, 4, 6093599121459554670L)
            entityDone()
        }
        // Text results form a chain: TextElement points at TextLine, TextLine at TextBlock, and
        // TextBlock at Page, each through an indexed id field.
        modelBuilder.entity("TextBlock").apply {
            id(15, 6017948246896392107L).lastPropertyId(6, 2086158211704488291L)
            flags(1)
            property("id", 6).id(1, 4065300343029078546L).flags(1)
            property("boundingLeft", 5).id(2, 6938496563373519406L)
            property("boundingTop", 5).id(3, 7308153519790883275L)
            property("boundingRight", 5).id(4, 1280114919078407971L)
            property("boundingBottom", 5).id(5, 1161478805318552798L)
            property("pageId", "Page", "page", 11)
                .id(6, 2086158211704488291L)
                .flags(1544)
                .indexId(21, 596875110236101544L)
            entityDone()
        }
        modelBuilder.entity("TextElement").apply {
            id(14, 345577350784147867L).lastPropertyId(7, 8924631814740888246L)
            flags(1)
            property("id", 6).id(1, 548928414011981703L).flags(1)
            property("boundingLeft", 5).id(2, 3130693688433963881L)
            property("boundingTop", 5).id(3, 503493950051945306L)
            property("boundingRight", 5).id(4, 6096253353184303046L)
            property("boundingBottom", 5).id(5, 13268741219303987L)
            property("text", 9).id(6, 6817093741182192463L)
            property("textLineId", "TextLine", "textLine", 11)
                .id(7, 8924631814740888246L)
                .flags(1544)
                .indexId(20, 286882756997940567L)
            entityDone()
        }
        modelBuilder.entity("TextLine").apply {
            id(13, 2715395630013172582L).lastPropertyId(6, 4800711946485663321L)
            flags(1)
            property("id", 6).id(1, 7052938908902537914L).flags(1)
            property("boundingLeft", 5).id(2, 1364100822022294546L)
            property("boundingTop", 5).id(3, 350353260238542425L)
            property("boundingRight", 5).id(4, 5999684624958988612L)
            property("boundingBottom", 5).id(5, 1739476245790225289L)
            property("textBlockId", "TextBlock", "textBlock", 11)
                .id(6, 4800711946485663321L)
                .flags(1544)
                .indexId(19, 5702112449135447280L)
            entityDone()
        }
        // Value has the same shape as DocValue, an indexed key with a value string, but belongs to
        // a Page instead of a Document.
        modelBuilder.entity("Value").apply {
            id(6, 5120842065876364369L).lastPropertyId(4, 9128658569465969582L)
            flags(1)
            property("id", 6).id(1, 5877440173575362246L).flags(1)
            property("key", 9)
                .id(2, 4332701472890872630L)
                .flags(2048)
                .indexId(10, 879651076276791710L)
            property("value", 9).id(3, 1456981766496010362L)
            property("pageId", "Page", "page", 11)
                .id(4, 9128658569465969582L)
                .flags(1544)
                .indexId(11, 4547513942539623809L)
            entityDone()
        }
        // The store's files go into a "database" subdirectory, which keeps them apart from
        // anything else placed directly in directory.
        val databaseDirectory = File(directory, "database")
        // Each info object registered below has a matching entity block above, sixteen of each,
        // and build combines them with the hand-written model.
        BoxStoreBuilder(modelBuilder.build()).apply {
            entity(AttachedPathAction_.INSTANCE)
            entity(AttachedSignature_.INSTANCE)
            entity(Contact_.INSTANCE)
            entity(DocValue_.INSTANCE)
            entity(Document_.INSTANCE)
            entity(Folder_.instance)
            entity(FolderItem_.instance)
            entity(Highlight_.INSTANCE)
            entity(HighlightPathAction_.INSTANCE)
            entity(LibraryPathAction_.INSTANCE)
            entity(LibrarySignature_.instance)
            entity(Page_.instance)
            entity(TextBlock_.instance)
            entity(TextElement_.instance)
            entity(TextLine_.instance)
            entity(Value_.instance)
            androidContext(context)
            // The store is given databaseDirectory, not the constructor's directory.
            directory(databaseDirectory)
        }.build()
    }

    /**
     * This is true only in the coroutine of the task the actor runs, and in the coroutines it
     * starts. Nested callInTransaction calls use it to avoid queueing behind themselves.
     */
    private val inTransaction = ThreadLocal<Boolean>()


    // Creates the root folder if the database has none yet
    init {
        // The init block runs before transactions is initialized because it comes earlier in the
        // class, so it must use store directly. Going through callInTransaction here would reach a
        // transactions field that is still null.
        val folderDao = store.folderDao()
        // A count of zero means no folder has the root path yet, as on a fresh database, so one
        // root folder is added. On later openings the query finds it and nothing is written.
        if (folderDao.buildPathQuery(Path.root).count() <= 0L) {
            // The root folder's lastModified is the time of this first opening.
            folderDao.box.put(Folder(path = Path.root, lastModified = System.currentTimeMillis()))
        }
    }

    // Runs queued transactions one after another on the single-thread dispatcher
    private val transactions = GlobalScope.actor<TransactionTask<*>>(DocumentDispatchers.singleThreadDispatcher) {
        // The loop takes one task at a time and does not receive the next one until execute
        // returns, so blocks never overlap. An actor's channel is rendezvous by default, so send
        // in callInTransaction suspends until this loop is ready to take the task.
        for (task in channel) {
            // The flag is set only while this task's coroutine runs, and is restored when it
            // suspends or ends, so other callers still queue while the task waits.
            withContext(inTransaction.asContextElement(true)) {
                task.execute()
            }
        }
    }

    /**
     * Suspends until block has run against store, then returns the block's value. Calls from
     * different coroutines are served in the order the actor receives them.
     */
    suspend fun <T> callInTransaction(block: suspend (BoxStore) -> T): T {
        // ThreadLocal.get returns null where the flag was never set. Comparing with true treats
        // that null like false, so such calls go through the queue.
        return if (inTransaction.get() == true) {
            // A nested call must not queue. The actor is still inside the outer task and would
            // never take the new one, while the outer block waits for the inner result, so both
            // would hang. Switching to the single-thread dispatcher runs the nested block on the
            // same thread as the outer one.
            withContext(DocumentDispatchers.singleThreadDispatcher){
                block(store)
            }
        } else {
            // The deferred carries the block's result from the actor's coroutine back to this
            // caller.
            val result = CompletableDeferred<T>()
            // TransactionTask pairs the block, already bound to store, with the deferred this
            // caller waits on.
            transactions.send(TransactionTask({ block(store) }, result))
            // await suspends this coroutine, not its thread, until the deferred is completed.
            result.await()
        }
    }
}
