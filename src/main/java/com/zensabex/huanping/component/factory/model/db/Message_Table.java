/*
 * Maps the Message model to a SQLite table named Message through DBFlow's ModelAdapter. Static
 * Property objects name each column for query building, and the adapter methods copy field values
 * into ContentValues or prepared statements and read them back from a cursor. Column order is
 * shared by ALL_COLUMN_PROPERTIES, the INSERT and UPDATE SQL strings and the numeric bind
 * positions, so all of them must change together. Dates pass through a DateConverter taken from
 * the database holder and are stored as INTEGER, and booleans are stored as 1 or 0. Rows are
 * matched by the id column alone for delete, update and existence checks.
 */
package com.zensabex.huanping.component.factory.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Message_Table extends ModelAdapter<Message> {

  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(Message.class, "id");

  public static final Property<String> content = new Property<>(Message.class, "content");

  public static final Property<Integer> type = new Property<>(Message.class, "type");

  /**
   * The converter is looked up when first needed, through the adapter FlowManager has registered
   * for the model class, so this static field can be built before any adapter instance exists.
   */
  public static final TypeConvertedProperty<Long, Date> createAt = new TypeConvertedProperty<>(Message.class, "createAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast only holds while the adapter registered for Message is this class; any other
        // adapter type would raise ClassCastException here.
        Message_Table adapter = (Message_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });

  public static final Property<Integer> status = new Property<>(Message.class, "status");

  public static final Property<String> timeLen = new Property<>(Message.class, "timeLen");

  public static final Property<Boolean> isNotice = new Property<>(Message.class, "isNotice");

  public static final Property<String> noticTitle = new Property<>(Message.class, "noticTitle");

  public static final Property<String> noticeContent = new Property<>(Message.class, "noticeContent");

  public static final Property<String> noticeContentType = new Property<>(Message.class, "noticeContentType");

  public static final Property<String> taskId = new Property<>(Message.class, "taskId");

  public static final Property<String> orderId = new Property<>(Message.class, "orderId");

  public static final Property<Boolean> isObtain = new Property<>(Message.class, "isObtain");

  public static final Property<String> loginUserId = new Property<>(Message.class, "loginUserId");

  public static final Property<String> category = new Property<>(Message.class, "category");

  public static final Property<String> organizeId = new Property<>(Message.class, "organizeId");

  public static final Property<Boolean> isTaskRelated = new Property<>(Message.class, "isTaskRelated");

  public static final Property<String> ItemCodeOneLevel = new Property<>(Message.class, "ItemCodeOneLevel");

  public static final Property<String> ItemCodeTwoLevel = new Property<>(Message.class, "ItemCodeTwoLevel");

  public static final Property<Boolean> taskRedState = new Property<>(Message.class, "taskRedState");

  /**
   * Entries follow the column order of the CREATE, INSERT and UPDATE strings, so adding a column
   * means inserting it at the same position in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, content, type, createAt, status, timeLen, isNotice, noticTitle, noticeContent, noticeContentType, taskId, orderId, isObtain, loginUserId, category, organizeId, isTaskRelated, ItemCodeOneLevel, ItemCodeTwoLevel, taskRedState};

  /**
   * Shared by the createAt property getter and every bind and load method, so Date values are
   * turned into longs and back the same way in each path.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Message_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Whatever converter the holder has registered for Date is cast to DateConverter, so a
    // different converter type for Date makes construction fail with ClassCastException.
    TypeConverter typeConverterForClass = databaseHolder.getTypeConverterForClass(Date.class);
    global_typeConverterDateConverter = (DateConverter) typeConverterForClass;
  }

  @Override
  public final Class<Message> getModelClass() {
    return Message.class;
  }

  @Override
  public final Message newInstance() {
    return new Message();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are wrapped in backticks when needed, so both "id" and "`id`" reach the "`id`" case
    // below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`content`":
        return content;
      case "`type`":
        return type;
      case "`createAt`":
        return createAt;
      case "`status`":
        return status;
      case "`timeLen`":
        return timeLen;
      case "`isNotice`":
        return isNotice;
      case "`noticTitle`":
        return noticTitle;
      case "`noticeContent`":
        return noticeContent;
      case "`noticeContentType`":
        return noticeContentType;
      case "`taskId`":
        return taskId;
      case "`orderId`":
        return orderId;
      case "`isObtain`":
        return isObtain;
      case "`loginUserId`":
        return loginUserId;
      case "`category`":
        return category;
      case "`organizeId`":
        return organizeId;
      case "`isTaskRelated`":
        return isTaskRelated;
      case "`ItemCodeOneLevel`":
        return ItemCodeOneLevel;
      case "`ItemCodeTwoLevel`":
        return ItemCodeTwoLevel;
      case "`taskRedState`":
        return taskRedState;
      default:
        // Any name outside the twenty columns, including a differently cased one such as "ID",
        // ends here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Message model) {
    values.put("`id`", model.getId());
    values.put("`content`", model.getContent());
    values.put("`type`", model.getType());
    // A null date is stored as SQL NULL. Otherwise the converter's long value is stored.
    values.put("`createAt`", model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    values.put("`status`", model.getStatus());
    values.put("`timeLen`", model.timeLen);
    // Booleans are written as integer 1 or 0 to match the INTEGER column type. The same holds for
    // isObtain, isTaskRelated and taskRedState.
    values.put("`isNotice`", model.isNotice() ? 1 : 0);
    values.put("`noticTitle`", model.getNoticTitle());
    values.put("`noticeContent`", model.getNoticeContent());
    values.put("`noticeContentType`", model.getNoticeContentType());
    values.put("`taskId`", model.getTaskId());
    values.put("`orderId`", model.getOrderId());
    values.put("`isObtain`", model.isObtain() ? 1 : 0);
    values.put("`loginUserId`", model.getLoginUserId());
    values.put("`category`", model.getCategory());
    values.put("`organizeId`", model.getOrganizeId());
    values.put("`isTaskRelated`", model.isTaskRelated() ? 1 : 0);
    values.put("`ItemCodeOneLevel`", model.getItemCodeOneLevel());
    values.put("`ItemCodeTwoLevel`", model.getItemCodeTwoLevel());
    values.put("`taskRedState`", model.isTaskRedState() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Message model, int start) {
    // Positions are 1-based plus the caller's offset. With start 0, id binds to 1 and taskRedState
    // to 20, matching the twenty placeholders of the INSERT string.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getContent());
    statement.bindLong(3 + start, model.getType());
    // bindNumberOrNull lets a missing date bind as NULL, while the integer columns around it
    // always get a value.
    statement.bindNumberOrNull(4 + start, model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    statement.bindLong(5 + start, model.getStatus());
    statement.bindStringOrNull(6 + start, model.timeLen);
    statement.bindLong(7 + start, model.isNotice() ? 1L : 0L);
    statement.bindStringOrNull(8 + start, model.getNoticTitle());
    statement.bindStringOrNull(9 + start, model.getNoticeContent());
    statement.bindStringOrNull(10 + start, model.getNoticeContentType());
    statement.bindStringOrNull(11 + start, model.getTaskId());
    statement.bindStringOrNull(12 + start, model.getOrderId());
    statement.bindLong(13 + start, model.isObtain() ? 1L : 0L);
    statement.bindStringOrNull(14 + start, model.getLoginUserId());
    statement.bindStringOrNull(15 + start, model.getCategory());
    statement.bindStringOrNull(16 + start, model.getOrganizeId());
    statement.bindLong(17 + start, model.isTaskRelated() ? 1L : 0L);
    statement.bindStringOrNull(18 + start, model.getItemCodeOneLevel());
    statement.bindStringOrNull(19 + start, model.getItemCodeTwoLevel());
    statement.bindLong(20 + start, model.isTaskRedState() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Message model) {
    // The first twenty positions follow the SET list of the UPDATE string in the same order as the
    // insert binding, without any offset.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getContent());
    statement.bindLong(3, model.getType());
    statement.bindNumberOrNull(4, model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    statement.bindLong(5, model.getStatus());
    statement.bindStringOrNull(6, model.timeLen);
    statement.bindLong(7, model.isNotice() ? 1L : 0L);
    statement.bindStringOrNull(8, model.getNoticTitle());
    statement.bindStringOrNull(9, model.getNoticeContent());
    statement.bindStringOrNull(10, model.getNoticeContentType());
    statement.bindStringOrNull(11, model.getTaskId());
    statement.bindStringOrNull(12, model.getOrderId());
    statement.bindLong(13, model.isObtain() ? 1L : 0L);
    statement.bindStringOrNull(14, model.getLoginUserId());
    statement.bindStringOrNull(15, model.getCategory());
    statement.bindStringOrNull(16, model.getOrganizeId());
    statement.bindLong(17, model.isTaskRelated() ? 1L : 0L);
    statement.bindStringOrNull(18, model.getItemCodeOneLevel());
    statement.bindStringOrNull(19, model.getItemCodeTwoLevel());
    statement.bindLong(20, model.isTaskRedState() ? 1L : 0L);
    // The twenty-first placeholder is the WHERE id=? condition. Because SET also writes the same
    // id, an update rewrites the row whose key equals the model's current id and leaves that key
    // unchanged.
    statement.bindStringOrNull(21, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Message model) {
    // The delete query has a single placeholder, the primary key.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Message model) {
    // Each read is by column name, so the cursor's column order does not matter. A missing or NULL
    // text column yields the cursor's default, and the int reads for type and status do likewise.
    model.setId(cursor.getStringOrDefault("id"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setType(cursor.getIntOrDefault("type"));
    // An index of -1 means the column is absent from the cursor, for example after a select of
    // only some columns. Both that case and a NULL value take the else branch.
    int index_createAt = cursor.getColumnIndex("createAt");
    if (index_createAt != -1 && !cursor.isNull(index_createAt)) {
    model.setCreateAt(global_typeConverterDateConverter.getModelValue((Long) cursor.getLong(index_createAt)));
    } else {
     // Passing null through the converter keeps both branches going through one conversion path. A
     // NULL or absent createAt comes back as no date.
     model.setCreateAt(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setStatus(cursor.getIntOrDefault("status"));
    model.timeLen = cursor.getStringOrDefault("timeLen");
    int index_isNotice = cursor.getColumnIndex("isNotice");
    if (index_isNotice != -1 && !cursor.isNull(index_isNotice)) {
      // The stored integer is read back as a boolean, inverting the 1 or 0 written by the bind
      // methods.
      model.setNotice(cursor.getBoolean(index_isNotice));
    } else {
      // An absent or NULL column resets the flag to false instead of leaving the model's previous
      // value. The same default applies to the other three boolean columns.
      model.setNotice(false);
    }
    model.setNoticTitle(cursor.getStringOrDefault("noticTitle"));
    model.setNoticeContent(cursor.getStringOrDefault("noticeContent"));
    model.setNoticeContentType(cursor.getStringOrDefault("noticeContentType"));
    model.setTaskId(cursor.getStringOrDefault("taskId"));
    model.setOrderId(cursor.getStringOrDefault("orderId"));
    int index_isObtain = cursor.getColumnIndex("isObtain");
    if (index_isObtain != -1 && !cursor.isNull(index_isObtain)) {
      model.setObtain(cursor.getBoolean(index_isObtain));
    } else {
      model.setObtain(false);
    }
    model.setLoginUserId(cursor.getStringOrDefault("loginUserId"));
    model.setCategory(cursor.getStringOrDefault("category"));
    model.setOrganizeId(cursor.getStringOrDefault("organizeId"));
    int index_isTaskRelated = cursor.getColumnIndex("isTaskRelated");
    if (index_isTaskRelated != -1 && !cursor.isNull(index_isTaskRelated)) {
      model.setTaskRelated(cursor.getBoolean(index_isTaskRelated));
    } else {
      model.setTaskRelated(false);
    }
    model.setItemCodeOneLevel(cursor.getStringOrDefault("ItemCodeOneLevel"));
    model.setItemCodeTwoLevel(cursor.getStringOrDefault("ItemCodeTwoLevel"));
    int index_taskRedState = cursor.getColumnIndex("taskRedState");
    if (index_taskRedState != -1 && !cursor.isNull(index_taskRedState)) {
      model.setTaskRedState(cursor.getBoolean(index_taskRedState));
    } else {
      model.setTaskRedState(false);
    }
  }

  @Override
  public final boolean exists(Message model, DatabaseWrapper wrapper) {
    // Builds a count query filtered by the id clause and reports true when a matching row exists.
    // The query runs on the given wrapper, so it can take part in a caller's transaction.
    return SQLite.selectCountOf()
    .from(Message.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Message model) {
    // The clause holds only the id comparison, so two models with the same id are treated as the
    // same row whatever their other fields hold.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The twenty placeholders are filled by bindToInsertStatement, whose positions must follow
    // this column order.
    return "INSERT INTO `Message`(`id`,`content`,`type`,`createAt`,`status`,`timeLen`,`isNotice`,`noticTitle`,`noticeContent`,`noticeContentType`,`taskId`,`orderId`,`isObtain`,`loginUserId`,`category`,`organizeId`,`isTaskRelated`,`ItemCodeOneLevel`,`ItemCodeTwoLevel`,`taskRedState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated calls do nothing once the table exists, so changes to this
    // column list are not applied to an already created table by this statement. id is declared
    // TEXT and is the only primary key column.
    return "CREATE TABLE IF NOT EXISTS `Message`(`id` TEXT, `content` TEXT, `type` INTEGER, `createAt` INTEGER, `status` INTEGER, `timeLen` TEXT, `isNotice` INTEGER, `noticTitle` TEXT, `noticeContent` TEXT, `noticeContentType` TEXT, `taskId` TEXT, `orderId` TEXT, `isObtain` INTEGER, `loginUserId` TEXT, `category` TEXT, `organizeId` TEXT, `isTaskRelated` INTEGER, `ItemCodeOneLevel` TEXT, `ItemCodeTwoLevel` TEXT, `taskRedState` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is filled with the model id by bindToDeleteStatement.
    return "DELETE FROM `Message` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // The name is returned with backticks, the same quoting used in the SQL strings above.
    return "`Message`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twenty SET placeholders plus one WHERE placeholder give the twenty-one positions bound in
    // bindToUpdateStatement.
    return "UPDATE `Message` SET `id`=?,`content`=?,`type`=?,`createAt`=?,`status`=?,`timeLen`=?,`isNotice`=?,`noticTitle`=?,`noticeContent`=?,`noticeContentType`=?,`taskId`=?,`orderId`=?,`isObtain`=?,`loginUserId`=?,`category`=?,`organizeId`=?,`isTaskRelated`=?,`ItemCodeOneLevel`=?,`ItemCodeTwoLevel`=?,`taskRedState`=? WHERE `id`=?";
  }
}
